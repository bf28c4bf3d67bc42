/*
 * Read-only three-level holder: a code and msg, a SignInEntityBean, and inside it one AwardsBean
 * with a url and a free_good string.
 */
package com.ralbero.esports_gambling.bean;

public class SignInBean {

    private int code;
    private String msg;
    private SignInEntityBean signInEntity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignInEntityBean getSignInEntity() {
        return signInEntity;
    }

    public static class SignInEntityBean {

        /**
         * Reached by getSignInEntity().getAwards(); either level can be null, so a caller checks
         * each before reading url or free_good.
         */
        private AwardsBean awards;

        public AwardsBean getAwards() {
            return awards;
        }

        public static class AwardsBean {

            private String url;
            private String free_good;

            public String getUrl() {
                return url;
            }

            public String getFree_good() {
                return free_good;
            }
        }
    }
}
