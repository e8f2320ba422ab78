/*
 * String keys kept as public static fields that are not final, so any code can reassign them.
 * Several match the JSON keys the request classes use, such as ApiKey, USERID, SessionID,
 * CategoryID and Article_NewsID.
 */
package com.brivoto.anynews.Utils;

public class Constants {
  public static String ApiKEY = "ApiKey";
  public static String DeviceID = "DeviceID";
  public static String UserID = "USERID";
  public static String Language = "LanguageID";
  public static String SessionID = "SessionID";
  public static String Lang = "LanName";
  public static String CategoryID = "CategoryID";
  /**
   * Same values as the matching constants in Allsharedpreference, so either set reads the same
   * preference entries.
   */
  public static String IS_ALREADY_LOGIN = "IS_ALREADY_LOGIN";
  public static String IS_USER_ALREADY_LOGIN = "IS_USER_ALREADY_LOGIN";
  public static String NOT_FIRST_TIME_LOGIN = "FIRST_TIME_LOGIN";
  /**
   * my_pref differs from Allsharedpreference.PREFS_NAME (dogemo), so a file opened under this name
   * holds separate entries.
   */
  public static String PREF_NAME = "my_pref";
  public static String CategoryIDDefault = "CategoryIDDefault";
  public static String PhoneNumber = "PhoneNumber";
  public static String Title = "Title";
  public static String Description = "Description";
  public static String Response = "Response";
  public static String pincode = "pincode";
  public static String Email = "Email";
  public static String Address_Default = "Address_Default";
  public static String Add_Remove = "Add_Remove";
  public static String AddressId = "AddressID";
  public static String WalletAmount = "Wallet_Amount";
  public static String Delivery_type = "Delivery_Type";
  public static String TotalPrice = "Cart_Total_Price";
  public static String OrderId = "OrderID";

  public static String Buyer_Name = "Buyer_Name";
  public static String ArticleNewsID = "Article_NewsID";
  public static String Long = "Longitude";
}
