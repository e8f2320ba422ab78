/*
 * Wraps the private SharedPreferences file named by PREFS_NAME, opened once in the constructor
 * together with one Editor that every setter reuses. The typed setters write one key and commit
 * synchronously, while clearAllSharedPreferences removes every key and applies asynchronously. The
 * same context also starts activities and shows toasts.
 */
package com.brivoto.anynews.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Allsharedpreference {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    public static final String PREFS_NAME = "dogemo";
    public static final String IS_ALREADY_LOGIN = "IS_ALREADY_LOGIN";
    public static final String IS_USER_ALREADY_LOGIN = "IS_USER_ALREADY_LOGIN";
    public static final String NOT_FIRST_TIME_LOGIN = "FIRST_TIME_LOGIN";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String Translator = "Translator";

    public  Allsharedpreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFS_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }
    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so the first launch reads true until setFirstTimeLaunch(false) is
        // stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
    public void setShared_String(String key,String Str){
        editor.putString(key,Str);
        editor.commit();
    }

    public String getShared_String(String key){
        // Missing keys read as null here, 0 from getShared_Int and false from getShared_Booleen.
        return pref.getString( key,null);
    }

    public void setShared_Int(String key,int value){
        editor.putInt(key,value);
        editor.commit();
    }
    public int getShared_Int(String key){
        return pref.getInt( key,0);
    }


    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException before
     * anything is written.
     */
    public void setShared_Booleen(String key, Boolean b){
        editor.putBoolean(key,b);
        editor.commit();
    }

    public Boolean getShared_Booleen(String key){
        return pref.getBoolean( key,false);
    }
    public void movetoactivtywithfinish(Class destination_activity_name) {
        Intent intent;
        intent = new Intent(_context.getApplicationContext(), destination_activity_name);
        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so the destination
        // becomes its only activity; NEW_TASK is also what lets a non-activity context start one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        _context.startActivity(intent);

    }

    public void movetoactivtywithoutfinish(Class destination_activity_name) {
        Intent intent;
        intent = new Intent(_context.getApplicationContext(), destination_activity_name);
        _context.startActivity(intent);
    }

    public  void showToast(String text){
        Toast.makeText( _context, text , Toast.LENGTH_LONG).show();
    }
    public void clearAllSharedPreferences(){
        // After clearing, isFirstTimeLaunch reads true again because its key is gone.
        editor.clear();
        editor.apply();
    }

}
