/*
 * Response envelope for a cancellation quote. cancel_info carries the total booking amount, the
 * cancellation charge and the refund amount, each with its own display message, plus the part of
 * the refund returned as rewards. Every amount is a string except the rewards points, which are a
 * double. None of the inner fields are public, so callers outside the package reach them only
 * through the getters and setters.
 */
package com.DaldeRen.model;

public class CancelChargeModel
{
    public class response
    {
        public String code;
        public cancelinfo cancel_info;
        public String msg;
        public String status;

        public class cancelinfo
        {

            /**
             * These amount fields are package-private and held as text, so any arithmetic must
             * parse them first.
             */
            String total_booking_amount;
            String cancellation_charge;
            String refund_amount;
            String refund_amount_message;
            String cancellation_charge_message;
            String total_booking_amount_message;
            /**
             * The rewards fields are private, unlike the fields above, so other classes can reach
             * them only through their accessors.
             */
            private String refund_as_rewards_message;
            private String rewards_refund_amount;
            /**
             * Defaults to 0.0 until set.
             */
            private double rewards_refund_points;

            /**
             * The message accessors pass text through unchanged, so a missing message stays null.
             */
            public String getRefund_amount_message()
            {
                return refund_amount_message;
            }
            public void setRefund_amount_message( String refund_amount_message )
            {
                this.refund_amount_message = refund_amount_message;
            }
            public String getCancellation_charge_message()
            {
                return cancellation_charge_message;
            }
            public void setCancellation_charge_message( String cancellation_charge_message )
            {
                this.cancellation_charge_message = cancellation_charge_message;
            }
            public String getTotal_booking_amount_message()
            {
                return total_booking_amount_message;
            }
            public void setTotal_booking_amount_message( String total_booking_amount_message )
            {
                this.total_booking_amount_message=total_booking_amount_message;
            }
            /**
             * Returns the raw double. Callers that need whole points must round or truncate it
             * themselves.
             */
            public double getRewards_refund_points() {
                return rewards_refund_points;
            }

            public void setRewards_refund_points(double rewards_refund_points) {
                this.rewards_refund_points = rewards_refund_points;
            }

            public String getRefund_as_rewards_message() {
                return refund_as_rewards_message;
            }

            public void setRefund_as_rewards_message(String refund_as_rewards_message) {
                this.refund_as_rewards_message = refund_as_rewards_message;
            }

            public String getRewards_refund_amount() {
                return rewards_refund_amount;
            }

            public void setRewards_refund_amount(String rewards_refund_amount) {
                this.rewards_refund_amount = rewards_refund_amount;
            }

            /**
             * Returns the amount exactly as stored, with no null or empty fallback, unlike the
             * getters in Check_trip.
             */
            public String getTotal_booking_amount()
            {
                return total_booking_amount;
            }

            public void setTotal_booking_amount( String total_booking_amount )
            {
                this.total_booking_amount = total_booking_amount;
            }

            public String getRefund_amount()
            {
                return refund_amount;
            }

            public void setRefund_amount( String refund_amount )
            {
                this.refund_amount = refund_amount;
            }


            public String getCancellation_charge()
            {
                return cancellation_charge;
            }

            public void setCancellation_charge( String cancellation_charge )
            {
                this.cancellation_charge = cancellation_charge;
            }
        }
    }

    public response response;
}
