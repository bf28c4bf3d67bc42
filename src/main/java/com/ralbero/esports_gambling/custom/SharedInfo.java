/*
 * Keeps the fuller user profile under "user" in the same preferences file that SharedInfoRefactor
 * uses, and ties it to the session token stored there. Reads return the profile only while a
 * session with a token exists and the stored profile's token matches it. Writes store the profile
 * and, when its token is new, replace the session. Neither class keeps data in fields, so every
 * call re-reads or rewrites preferences.
 */
package com.ralbero.esports_gambling.custom;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.bean.UserInfoBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;

/** The older view of the same login as SharedInfoRefactor: the token is the refactor bean's. */
public class SharedInfo {

    private static final String KEY = "user";
    private static SharedInfo instance;

    public static synchronized SharedInfo getInstance() {
        if (instance == null) {
            instance = new SharedInfo();
        }
        return instance;
    }

    public String getToken() {
        UserInfoRefactorBean session = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        return session == null ? null : session.getToken();
    }

    public UserInfoBean getUserInfoBean() {
        UserInfoRefactorBean session = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (session == null || session.getToken() == null) {
            return null;
        }
        String json = SharedInfoRefactor.prefs().getString(KEY, null);
        UserInfoBean bean = json == null ? null : new Gson().fromJson(json, UserInfoBean.class);
        // A profile left over from another login is dropped, for example a stored "t1" while the
        // session holds "t2". A bare bean carrying only the session token is returned instead, and
        // nothing is written back.
        if (bean == null || !session.getToken().equals(bean.getToken())) {
            bean = new UserInfoBean();
            bean.setToken(session.getToken());
        }
        return bean;
    }

    public void setUserInfoBean(UserInfoBean bean) {
        SharedInfoRefactor refactor = SharedInfoRefactor.getInstance();
        // A null bean means logout, so both the profile key and the session key are cleared.
        if (bean == null) {
            SharedInfoRefactor.prefs().edit().remove(KEY).commit();
            refactor.setUserInfoRefactorBean(null);
            return;
        }
        SharedInfoRefactor.prefs().edit().putString(KEY, new Gson().toJson(bean)).commit();
        UserInfoRefactorBean session = refactor.getUserInfoRefactorBean();
        // A profile with a null token leaves the session untouched. A new token replaces the whole
        // session bean with one holding only that token, so any other fields it had are lost.
        if (bean.getToken() != null && (session == null || !bean.getToken().equals(session.getToken()))) {
            session = new UserInfoRefactorBean();
            session.setToken(bean.getToken());
            refactor.setUserInfoRefactorBean(session);
        }
    }
}
