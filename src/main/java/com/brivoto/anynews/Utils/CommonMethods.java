/*
 * Activity-bound helpers for dialogs, input checks, time labels, permissions, navigation and
 * toasts. Every method works through the Activity passed to the constructor, so each call acts on
 * that one activity. The four validation methods trim or match the input string and throw
 * NullPointerException on null; the dialog methods build and show at once and keep no reference.
 */
package com.brivoto.anynews.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CommonMethods {



  Activity mActivity;

  public CommonMethods(Activity activity) {
    mActivity = activity;
  }

  public void showSettingsAlertforInternetSettings() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
    alertDialog.setTitle("INTERNET SETTINGS");
    alertDialog.setMessage("INTERNET is not enabled! Want to go to settings menu?");

    // Settings button opens the Wi-Fi settings screen; Cancel only closes the dialog.
    alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog,int which) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        mActivity.startActivity(intent);
      }
    });
    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog,int which) {
        dialog.cancel();
      }
    });
    alertDialog.show();
  }

  /**
   * function to get the time stamp from the date
   */
  public String getHrsFormatfromDate(String date) {
    String timefinal = null;
    // The quoted Z is matched as a plain letter and sets no zone, so the GMT zone set next is what
    // makes the parser read these timestamps as UTC.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      Date d = simpleDateFormat.parse(date);
      // MINUTE_IN_MILLIS makes minutes the smallest unit, so recent times read in minutes rather
      // than seconds.
      CharSequence time_ago = DateUtils.getRelativeTimeSpanString(d.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
      String time = String.valueOf(time_ago);

      // Exact English text match, so only that wording becomes Just Now; other locales keep the
      // library's label.
      if(time.equals("0 minutes ago")){
        timefinal = "Just Now";
      }else {
        timefinal = String.valueOf(time_ago);
      }

    } catch (ParseException e) {
      // Unparseable input leaves timefinal null, so callers get null rather than an exception.
      e.printStackTrace();
    }
    return timefinal;
  }


  /**
   * @param email
   * check the email is in correc format or not
   * return boolean Type
   */
  public boolean isEmail(String email) {
    email = email.trim();
    // Inner spaces are deleted too, so a value typed with a stray space inside can still pass.
    email = email.replace(" ", "");
    Pattern pattern = Patterns.EMAIL_ADDRESS;
    // Double negation reduces to: pattern matches and length is above zero.
    return !(!pattern.matcher(email).matches() || email.length() <= 0);
  }




  /**
   * @return location permission is get granted or not
   */
  public boolean isLocationPermissionGranted() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
        System.out.println("Permission is granted");
        return true;
      } else {
        System.out.println("Permission is revoked");
        // Asks with request code 1 and returns false at once; the user's answer reaches the
        // activity's onRequestPermissionsResult, not this method.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        return false;
      }
    } else { // permission is automatically granted on sdk<23 upon installation
      System.out.println("Permission is granted");
      return true;
    }
  }



  /**
   * @param editTextValue
   * check whether the text is empty or only white space
   * return true/false
   */
  public boolean isSpaceNotValid(String editTextValue) {
    // True when the text is empty or all whitespace, e.g. "   " gives true and " a" false.
    String pattern = "^\\s*$";
    // Text Value entered by users
    return editTextValue.matches(pattern);
  }

  public void showerror(String stringvalue) {

    // Not cancelable, so only the OK button closes it; showalert is the same dialog with a cancel
    // button label.
    new MaterialDialog.Builder(mActivity)
      .content(stringvalue)
      .positiveText("OK")
      .titleGravity(GravityEnum.CENTER)
      .cancelable(false)
      .onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
          dialog.dismiss();
        }
      })
      .show();

  }/***
   * @param stringvalue
   * show alert with api message
   */
  public void showalert(String stringvalue) {

    new MaterialDialog.Builder(mActivity)
      .content(stringvalue)
      .positiveText("cancel")
      .titleGravity(GravityEnum.CENTER)
      .cancelable(false)
      .onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
          dialog.dismiss();
        }
      })
      .show();
  }




  /***
   * @param editTextPassword
   * @return true if the trimmed password has at least 8 characters
   */
  public boolean isPasswordlength(String editTextPassword) {
    editTextPassword = editTextPassword.trim();
    // Counted after trimming, e.g. " 1234567 " has 7 characters and fails.
    if (editTextPassword.length() < 8) {

      return false;
    } else {
      return true;
    }
  }




  /**
   * @param editTextEnterText
   * @return true if the trimmed text has at least 2 characters
   */
  public boolean isStringEmpty(String editTextEnterText) {
    editTextEnterText = editTextEnterText.trim();
    // E.g. " a " trims to one character and gives false, while "ab" gives true.
    if (editTextEnterText.length() < 2) {
      return false;
    } else {
      return true;
    }
  }

  public void movetoactivtywithfinish(Class destination_activity_name) {
    Intent intent;
    intent = new Intent(mActivity.getApplicationContext(), destination_activity_name);
    mActivity.startActivity(intent);
    // Unlike the Allsharedpreference version, this finishes the current activity after starting
    // the next, leaving the rest of the back stack as is.
    mActivity.finish();

  }


  public void movetoactivtywithoutfinish(Class destination_activity_name) {
    Intent intent;
    intent = new Intent(mActivity.getApplicationContext(), destination_activity_name);
    mActivity.startActivity(intent);
  }

  public String getDeviceID() {
    return Settings.Secure.getString(mActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public void hideSoftKeyboard() {
    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    //Find the currently focused view, so we can grab the correct window token from it.
    View view = mActivity.getCurrentFocus();
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
      view = new View(mActivity);
    }
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public void showToast(String text) {
    // Toasts use the application context and LENGTH_LONG; showShortToast differs only in
    // LENGTH_SHORT.
    Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
  }

  public void showSnackBar(View v, String text) {

    // Snackbar.make looks for a suitable parent starting from v, so v must be attached to a shown
    // layout.
    Snackbar.make(v, text, Snackbar.LENGTH_SHORT).show();
  }


  public void showShortToast(String text) {
    Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
  }


}
