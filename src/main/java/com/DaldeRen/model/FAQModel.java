/*
 * Models an FAQ reply as nested inner classes. A response holds code, msg and status plus a list
 * of faq_info categories, and each category holds a list of faqdetails entries with question,
 * answer and id. The inner classes are not static, so each instance belongs to an instance of its
 * enclosing class and must be created through it, as in model.new response().
 */
package com.DaldeRen.model;

import java.util.ArrayList;

public class FAQModel {

public FAQModel.response response;

public FAQModel.response getResponse() {
        return response;
        }

public void setResponse(FAQModel.response response) {
        this.response = response;
        }


public class response{
    public String code;
    public String msg;
    public String status;

    /**
     * Package-private, so code outside this package goes through getFaq_info; null until set.
     */
    ArrayList<faq_info> faq_info;
    public ArrayList<FAQModel.response.faq_info> getFaq_info() {
        return faq_info;
    }

    public void setFaq_info(ArrayList<FAQModel.response.faq_info> faq_info) {
        this.faq_info = faq_info;
    }

    public class faq_info{
        public String faq_category;
        public String faq_category_id;

        public String faq_category_icon;

        /**
         * Accessor names drop the underscore: getfaqcategory reads faq_category and getfaqdetails
         * reads faq_details. faq_category_id and faq_category_icon have no accessors and are read
         * as public fields.
         */
        public String getfaqcategory() {
            return faq_category;
        }

        public void setfaqcategory(String faq_category) {
            this.faq_category = faq_category;
        }

    ArrayList<faqdetails> faq_details;

        public ArrayList<faqdetails> getfaqdetails()
        {
            return faq_details;
        }

        public void setfaqdetails(ArrayList<faqdetails> faq_details)
        {
            this.faq_details=faq_details;
        }

        public class faqdetails{
            String question;
            String answer;
            String id;

            public String getid()
            {
                return id;
            }
            public void setid(String id)
            {
                this.id=id;
            }
            public String getanswer()
            {
                return answer;
            }
            public void setanswer(String answer)
            {
                this.answer=answer;
            }
            public String getquestion()
            {
                return question;
            }
            public void setquestion(String question)
            {
                this.question=question;
            }
        }
    }

}
}
