/*
 * Response envelope whose bases_info holds a package-private promo_code behind a plain getter and
 * setter.
 */
package com.DaldeRen.model;

public class BuyCreditsModel
{
    public class response
    {
        public String code;
        public bases_Info bases_info;
        public String msg;
        public String status;

        public class bases_Info
        {
            String promo_code;

            public String getPromo_code()
            {
                return promo_code;
            }

            public void setPromo_code(String promo_code)
            {
                this.promo_code = promo_code;
            }
        }
    }

    public response response;
}
