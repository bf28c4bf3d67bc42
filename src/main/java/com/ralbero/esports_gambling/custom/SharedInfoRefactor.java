/*
 * Stores the session bean as Gson JSON under one key of a private preferences file, and hands that
 * same file to SharedInfo through prefs(). Every get parses a fresh object, so changes to a
 * returned bean persist only after it is passed back to setUserInfoRefactorBean.
 */
package com.ralbero.esports_gambling.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;

/** The persisted logged-in user, as Gson JSON in SharedPreferences; null means logged out. */
public class SharedInfoRefactor {

    static final String PREFS = "user_session";
    private static final String KEY = "user_refactor";
    private static SharedInfoRefactor instance;

    public static synchronized SharedInfoRefactor getInstance() {
        if (instance == null) {
            instance = new SharedInfoRefactor();
        }
        return instance;
    }

    static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserInfoRefactorBean getUserInfoRefactorBean() {
        String json = prefs().getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, UserInfoRefactorBean.class);
    }

    public void setUserInfoRefactorBean(UserInfoRefactorBean bean) {
        SharedPreferences.Editor editor = prefs().edit();
        if (bean == null) {
            editor.remove(KEY);
        } else {
            editor.putString(KEY, new Gson().toJson(bean));
        }
        // commit() writes synchronously on the calling thread, so a get made right after a set
        // sees the new value.
        editor.commit();
    }
}
