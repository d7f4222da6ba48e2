/*
 * Holds a booking-detail reply as a tree of plain beans. An outer wrapper holds one ResponseBean
 * with msg, status and code strings plus a BookingInfoBeanX, which in turn wraps the
 * BookingInfoBean that carries the booking itself. The name booking_info is used at two levels in
 * a row, so reading the booking takes getResponse().getBooking_info().getBooking_info(). Nothing
 * fills any level by default, so every link in that chain may be null and callers must check each
 * one before going deeper. Every method is a plain get or set of a single field with no other
 * logic.
 */
package com.DaldeRen.model;

public class EuBookingDetail {

    /**
     * Null until setResponse is called or the object is filled from a reply; getResponse never
     * creates a default.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be built without an EuBookingDetail instance. Its msg, status and
     * code fields are declared further down, which has no effect on behaviour in Java.
     */
    public static class ResponseBean {
        /**
         * Only a wrapper: it holds a second bean of the same name rather than the booking fields
         * themselves.
         */
        private BookingInfoBeanX booking_info;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        private String msg;
        private String status;
        private String code;

        public BookingInfoBeanX getBooking_info() {
            return booking_info;
        }

        public void setBooking_info(BookingInfoBeanX booking_info) {
            this.booking_info = booking_info;
        }

        /**
         * Extra level whose single field is the inner booking_info reference; it carries no
         * booking data of its own.
         */
        public static class BookingInfoBeanX {
            private BookingInfoBean booking_info;

            public BookingInfoBean getBooking_info() {
                return booking_info;
            }

            public void setBooking_info(BookingInfoBean booking_info) {
                this.booking_info = booking_info;
            }

            /**
             * The booking record itself. Numeric fields are ints or longs that read 0 when never
             * set, so an absent flag looks the same as an explicit 0; strings read null.
             */
            public static class BookingInfoBean {

                public int getIs_bluetooth_car() {
                    return is_bluetooth_car;
                }

                public void setIs_bluetooth_car(int is_bluetooth_car) {
                    this.is_bluetooth_car = is_bluetooth_car;
                }

                private String booking_id;
                private String car_reg_number;
                private String model;
                private String pickup_datetime;
                private String return_datetime;
                private String parking_slot;
                /**
                 * Pickup and return times are kept twice, as display strings in pickup_datetime
                 * and return_datetime and as millisecond counts here. Nothing in this class keeps
                 * the two in step, so a caller that changes one must change the other itself.
                 */
                private long pickup_in_millis;
                private long return_in_millis;
                /**
                 * The threshold title and message are stored apart from the
                 * eu_cancelled_by_threshold flag; setting one never touches the others.
                 */
                private String eu_cancelled_threshold_msg;
                private String eu_cancelled_threshold_title;
                private String current_datetime;
                /**
                 * is_cancelled, eu_cancelled_by_threshold and eu_rental_terms are ints rather than
                 * booleans, so callers compare them with numbers, and an unset value reads 0.
                 */
                private int is_cancelled;
                private int eu_cancelled_by_threshold;
                private int eu_rental_terms;
                private String cancellation_message;
                private String pickup_additional_info;
                /**
                 * Stored and returned exactly as given, like device_qnr and device_token below; no
                 * accessor here checks, trims or formats it.
                 */
                private String session_key;
                private String return_additional_info;
                private String booking_status;

                /**
                 * Coordinates are strings, so callers must parse them before using them as
                 * numbers; a null or non-numeric value fails at that parse, not here.
                 */
                private String pickup_latitude;
                private String pickup_longitude;
                private String return_latitude;
                private String return_longitude;

                /**
                 * Values for the open, close and parking image steps, stored as ints that read 0
                 * when never set.
                 */
                private int open_car_images;
                private int close_car_images;
                private int parking_car_images;
                /**
                 * Read and written through the getter and setter at the top of this class, above
                 * the field list.
                 */
                private int is_bluetooth_car;
                private String device_qnr;
                private String device_token;
                /**
                 * These four fields are public and have no accessors, so code reads and writes
                 * them directly; any rule added to a getter in this class would not reach them.
                 */
                public String vehicle_device_type;
                public String liberkee_vehicleAccessGrantId;
                public String liberkee_keyless_car;
                public String door_status;


                public String getDevice_qnr() {
                    return device_qnr;
                }

                public void setDevice_qnr(String device_qnr) {
                    this.device_qnr = device_qnr;
                }

                public String getDevice_token() {
                    return device_token;
                }

                public void setDevice_token(String device_token) {
                    this.device_token = device_token;
                }

                public String getSession_key() {
                    return session_key;
                }

                public void setSession_key(String session_key) {
                    this.session_key = session_key;
                }

                public String getEu_cancelled_threshold_msg() {
                    return eu_cancelled_threshold_msg;
                }

                public void setEu_cancelled_threshold_msg(String eu_cancelled_threshold_msg) {
                    this.eu_cancelled_threshold_msg = eu_cancelled_threshold_msg;
                }

                public String getEu_cancelled_threshold_title() {
                    return eu_cancelled_threshold_title;
                }

                public void setEu_cancelled_threshold_title(String eu_cancelled_threshold_title) {
                    this.eu_cancelled_threshold_title = eu_cancelled_threshold_title;
                }

                public int getEu_cancelled_by_threshold() {
                    return eu_cancelled_by_threshold;
                }

                public void setEu_cancelled_by_threshold(int eu_cancelled_by_threshold) {
                    this.eu_cancelled_by_threshold = eu_cancelled_by_threshold;
                }

                public String getReturn_additional_info() {
                    return return_additional_info;
                }

                public void setReturn_additional_info(String return_additional_info) {
                    this.return_additional_info = return_additional_info;
                }

                public int getIs_cancelled() {
                    return is_cancelled;
                }

                public void setIs_cancelled(int is_cancelled) {
                    this.is_cancelled = is_cancelled;
                }

                public String getCancellation_message() {
                    return cancellation_message;
                }

                public void setCancellation_message(String cancellation_message) {
                    this.cancellation_message = cancellation_message;
                }

                public String getPickup_additional_info() {
                    return pickup_additional_info;
                }

                public void setPickup_additional_info(String pickup_additional_info) {
                    this.pickup_additional_info = pickup_additional_info;
                }

                public int getEu_rental_terms() {
                    return eu_rental_terms;
                }

                public void setEu_rental_terms(int eu_rental_terms) {
                    this.eu_rental_terms = eu_rental_terms;
                }

                public String getCurrent_datetime() {
                    return current_datetime;
                }

                public void setCurrent_datetime(String current_datetime) {
                    this.current_datetime = current_datetime;
                }

                public String getBooking_status() {
                    return booking_status;
                }

                public void setBooking_status(String booking_status) {
                    this.booking_status = booking_status;
                }

                /**
                 * Declared between the accessors rather than with the other fields; it behaves the
                 * same as the rest.
                 */
                private String colour;

                public String getColour() {
                    return colour;
                }

                public void setColour(String colour) {
                    this.colour = colour;
                }

                public String getPickup_latitude() {
                    return pickup_latitude;
                }

                public void setPickup_latitude(String pickup_latitude) {
                    this.pickup_latitude = pickup_latitude;
                }

                public String getPickup_longitude() {
                    return pickup_longitude;
                }

                public void setPickup_longitude(String pickup_longitude) {
                    this.pickup_longitude = pickup_longitude;
                }

                public String getReturn_latitude() {
                    return return_latitude;
                }

                public void setReturn_latitude(String return_latitude) {
                    this.return_latitude = return_latitude;
                }

                public String getReturn_longitude() {
                    return return_longitude;
                }

                public void setReturn_longitude(String return_longitude) {
                    this.return_longitude = return_longitude;
                }

                public int getOpen_car_images() {
                    return open_car_images;
                }

                public void setOpen_car_images(int open_car_images) {
                    this.open_car_images = open_car_images;
                }

                public int getClose_car_images() {
                    return close_car_images;
                }

                public void setClose_car_images(int close_car_images) {
                    this.close_car_images = close_car_images;
                }

                public int getParking_car_images() {
                    return parking_car_images;
                }

                public void setParking_car_images(int parking_car_images) {
                    this.parking_car_images = parking_car_images;
                }

                /**
                 * Returns 0 when never set, which is also the epoch instant, so callers cannot
                 * tell an unset time from a zero one.
                 */
                public long getPickup_in_millis() {
                    return pickup_in_millis;
                }

                public void setPickup_in_millis(long pickup_in_millis) {
                    this.pickup_in_millis = pickup_in_millis;
                }

                public long getReturn_in_millis() {
                    return return_in_millis;
                }

                public void setReturn_in_millis(long return_in_millis) {
                    this.return_in_millis = return_in_millis;
                }

                /**
                 * The id is a string, so comparisons are textual: "007" and "7" are different ids.
                 */
                public String getBooking_id() {
                    return booking_id;
                }

                public void setBooking_id(String booking_id) {
                    this.booking_id = booking_id;
                }

                public String getCar_reg_number() {
                    return car_reg_number;
                }

                public void setCar_reg_number(String car_reg_number) {
                    this.car_reg_number = car_reg_number;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getPickup_datetime() {
                    return pickup_datetime;
                }

                public void setPickup_datetime(String pickup_datetime) {
                    this.pickup_datetime = pickup_datetime;
                }

                public String getReturn_datetime() {
                    return return_datetime;
                }

                public void setReturn_datetime(String return_datetime) {
                    this.return_datetime = return_datetime;
                }

                public String getParking_slot() {
                    return parking_slot;
                }

                public void setParking_slot(String parking_slot) {
                    this.parking_slot = parking_slot;
                }
            }
        }
    }
}
