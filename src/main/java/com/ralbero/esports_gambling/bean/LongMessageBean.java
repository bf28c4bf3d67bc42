/*
 * Keeps messages from a long-lived connection in three capped lists by level and mirrors them to a
 * private app file named "cacheBroadcast" as one JSON object. The constructor reads that file,
 * restores the three lists and appends their entries to the caller's list. put adds a message to
 * its level's list, drops the oldest entry past the cap and rewrites the file. getMessageAll
 * rebuilds the caller's list from the three levels. The caller's list is shared, so the
 * constructor and getMessageAll both write into it.
 */
package com.ralbero.esports_gambling.bean;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过长连接接听到得消息的bean
 *
 */
public class LongMessageBean {

    /**
     * Held by reference and filled in place, so the caller's own list changes whenever this object
     * writes to it.
     */
    private List<String>  mStringList;
    /**
     * Used by both the constructor and put to open the cache file.
     */
    private Context context;

    /**
     * 按消息等级分区缓存：1级最多20条，2级、3级各最多10条
     */
    private List<String> mStringListNo1;
    private List<String> mStringListNo2;
    private List<String> mStringListNo3;

    public LongMessageBean(Context context,List<String>  stringList) {
        mStringList = stringList;
        this.context = context;
        // Reads the whole file into memory in 1024-byte chunks and decodes it only once at the
        // end, so a multi-byte UTF-8 character split across chunks still decodes correctly.
        FileInputStream fileInputStream = null;
        String cacheStr = null;
        try {
            fileInputStream = context.openFileInput("cacheBroadcast");
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream inputStream = new ByteArrayOutputStream();
            while ((len = fileInputStream.read(buffer)) != -1) {
                inputStream.write(buffer, 0, len);
            }
            cacheStr = inputStream.toString("UTF-8");
            inputStream.close();
        } catch (Exception e) {
            // A missing file, as on first run, makes openFileInput throw FileNotFoundException,
            // which is caught here; cacheStr stays null and the else branch below creates empty
            // lists.
            e.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The keys read here are the same three names put writes, so the file round-trips.
            if (!TextUtils.isEmpty(cacheStr)){

                JSONObject jsonObject = JSON.parseObject(cacheStr);

                // Fetched with the raw List.class, so the element types are whatever the JSON
                // parser produces for the stored array items.
                mStringListNo1 = jsonObject.getObject("mStringListNo1",List.class);
                mStringListNo2 = jsonObject.getObject("mStringListNo2",List.class);
                mStringListNo3 = jsonObject.getObject("mStringListNo3",List.class);
                // Level 1 entries come first, then 2, then 3, so the caller's list is ordered by
                // level, not by arrival time.
                mStringList.addAll(mStringListNo1);
                mStringList.addAll(mStringListNo2);
                mStringList.addAll(mStringListNo3);

            }else {
                // Capacities are one above the caps of 20 and 10, because put adds before
                // trimming; a list briefly holds 21 or 11 entries without resizing.
                mStringListNo1 = new ArrayList<>(21);
                mStringListNo2 = new ArrayList<>(11);
                mStringListNo3 = new ArrayList<>(11);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 往固定区间存
     */
    public void put(LongConnBean mLongConnBean, String longMes) {

        // A level other than 1, 2 or 3 stores nothing, but the file below is still rewritten.
        int level = mLongConnBean.getLevel();
        if (level == 1) {
            mStringListNo1.add(mLongConnBean.getMesg());
            // Add, then trim: at 20 entries, adding a 21st gives size 21 > 20, so remove(0) drops
            // the oldest and keeps the newest 20.
            if (mStringListNo1.size() > 20) {
                mStringListNo1.remove(0);
            }
        } else if (level == 2) {
            mStringListNo2.add(mLongConnBean.getMesg());
            if (mStringListNo2.size() > 10) {
                mStringListNo2.remove(0);
            }
        } else if (level == 3) {
            mStringListNo3.add(mLongConnBean.getMesg());
            if (mStringListNo3.size() > 10) {
                mStringListNo3.remove(0);
            }
        }
        // Writes all three lists on every call. MODE_PRIVATE replaces the file content instead of
        // appending to it, so after a successful write the file matches memory.
        FileOutputStream fos = null;
        try {
            JSONObject mJsonObjectCache = new JSONObject();
            mJsonObjectCache.put("mStringListNo1",mStringListNo1);
            mJsonObjectCache.put("mStringListNo2",mStringListNo2);
            mJsonObjectCache.put("mStringListNo3",mStringListNo3);
            fos = context.openFileOutput("cacheBroadcast", Context.MODE_PRIVATE);
            fos.write(mJsonObjectCache.toString().getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the same list object that was given to the constructor, not a copy, after clearing
     * it and appending the level lists in order 1, 2, 3.
     */
    public List<String> getMessageAll() {

        StringBuilder stringBuilder = new StringBuilder(1024);
        // Clearing first stops repeated calls from duplicating entries. For example, with 2, 0 and
        // 1 entries in levels 1 to 3, the result has 3 entries, level 1's two first; the null
        // checks skip any level list that was never created.
        mStringList.clear();
        if (null != mStringListNo1 && mStringListNo1.size() > 0) {
            mStringList.addAll(mStringListNo1);
        }
        if (null != mStringListNo2 && mStringListNo2.size() > 0) {
            mStringList.addAll(mStringListNo2);
        }
        if (null != mStringListNo3 && mStringListNo3.size() > 0) {
            mStringList.addAll(mStringListNo3);
        }
        return mStringList;
    }
}
