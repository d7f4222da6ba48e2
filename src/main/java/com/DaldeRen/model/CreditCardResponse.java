package com.DaldeRen.model;

import java.util.ArrayList;

/**
 * The customer's saved payment cards (paged), and the reply of adding a card, whose card_info may
 * carry a redirect for card authentication (ResponseFlag 3).
 */
public class CreditCardResponse {

    public response response;

    public class response {

        public String status;
        public String msg;
        public String limit;
        public String total_count;
        public card_info card_info;
        public ArrayList<cards_info> cards_info;

        public String getTotal_count() {
            return total_count;
        }

        public ArrayList<cards_info> getCards_info() {
            return cards_info;
        }

        public void setCards_info(ArrayList<cards_info> cards_info) {
            this.cards_info = cards_info;
        }

        public class card_info {

            public String Auth_redirect_url;
            public int ResponseFlag;
        }

        /**
         * One saved card; Default is "1" for the default card. One card is kept as JSON in the
         * preference "pref_creditcard_details".
         */
        public class cards_info {

            public String card_holder_name;
            public String card_id;
            public String card_name;
            public String card_number;
            public String card_type;
            public String cvv;
            public String Default;
            public String expiry;

            public String getCard_holder_name() {
                return card_holder_name;
            }

            public String getCard_name() {
                return card_name;
            }

            public String getCard_number() {
                return card_number;
            }

            public String getCard_type() {
                return card_type;
            }

            public String getExpiry() {
                return expiry;
            }
        }
    }
}
