/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed put and get
 * helpers, including Gson-serialised objects. getInstance must run first, since it alone opens the
 * shared mPref handle. Every helper catches and prints exceptions, so failures never reach the
 * caller and getters fall back to 0, an empty string or false.
 */
package com.alnora.sggameshop.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedpreferenceUtility {
    /**
     * Created on the first getInstance call and reused afterwards; Context arguments passed to
     * later calls are ignored.
     */
    private static SharedpreferenceUtility mRef = null;
    private SharedPreferences.Editor mEditor;
    public static SharedPreferences mPref;

    public static String CUSTOMER_ID = "customerId";
    public static String CUSTOMER_TYPE = "type";

    public static Boolean uid_flag =false;

    public static SharedpreferenceUtility getInstance(Context context) {
        if (mRef == null) {
            mRef = new SharedpreferenceUtility();
            // Opened via the application context, so the result does not depend on which component
            // makes the first call.
            mPref = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        }
        return mRef;
    }

    public void putLong(String key, long value) {
        try {
            mEditor = mPref.edit();
            mEditor.putLong(key, value);
            // commit writes to disk before returning; its boolean result is discarded.
            mEditor.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteSession(String key) {
        try {
            mEditor = mPref.edit();
            mEditor.clear();
            // apply updates memory at once and writes to disk in the background.
            mEditor.apply();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public long getLong(final String key) {
        try {
            // A key stored as another type makes this throw ClassCastException, which is caught
            // and also yields 0.
            return mPref.getLong(key,0);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void putInt(String key, int value) {
        try {
            mEditor = mPref.edit();
            mEditor.putInt(key, value);
            mEditor.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public int getInt(final String key) {
        try {
            return mPref.getInt(key,0);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void putString(String key, String value) {
        try {
            mEditor = mPref.edit();
            mEditor.putString(key, value);
            mEditor.apply();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void putResponse(String key, Object cn) {
        try {
            mEditor = mPref.edit();
            // Saved as JSON text, so it is read back with getString and parsed with Gson.
            String json = new Gson().toJson(cn);
            mEditor.putString(key, json);
            mEditor.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(final String key) {
        try {
            return mPref.getString(key, "");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void putBoolean(String key, Boolean value) {
        try {
            mEditor = mPref.edit();
            // A null Boolean fails on unboxing here; the catch prints it and nothing is written.
            mEditor.putBoolean(key, value);
            mEditor.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    public Boolean getBoolean(final String key) {
        try {
            return mPref.getBoolean(key, false);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
