/*
 * Holds the invite reply in the refactored envelope. data carries the invite count and a task
 * object holding four int reward states, one per reward, read by getters only.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /invite: invite count and the four reward states (0, 1 claimable, 2 claimed). */
public class InviteFriendsRefactorBean {

    private String errCode;
    private String message;
    private DataBean data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int inviteNum;
        /**
         * Null when the reply omits it; in that case none of the four reward states can be read,
         * so check it first.
         */
        private UserInviteTaskDTOBean userInviteTaskDTO;

        public int getInviteNum() {
            return inviteNum;
        }

        public UserInviteTaskDTOBean getUserInviteTaskDTO() {
            return userInviteTaskDTO;
        }
    }

    public static class UserInviteTaskDTOBean {
        /**
         * Each reward uses the codes given in the class comment; a missing key leaves 0, which
         * cannot be told apart from a real first state.
         */
        private int rewardOne;
        private int rewardTwo;
        private int rewardThree;
        private int rewardFour;

        public int getRewardOne() {
            return rewardOne;
        }

        public int getRewardTwo() {
            return rewardTwo;
        }

        public int getRewardThree() {
            return rewardThree;
        }

        public int getRewardFour() {
            return rewardFour;
        }
    }
}
