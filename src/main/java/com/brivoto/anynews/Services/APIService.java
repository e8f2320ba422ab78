/*
 * Retrofit interface listing the app's HTTP calls; an implementation comes from Retrofit.create,
 * e.g. on the instance returned by RestApiClient.getClient(). Every method but the upload POSTs a
 * Gson JsonObject as the JSON body to a path relative to CommonUtilities.URL and returns an unsent
 * Call, which runs only on execute or enqueue. GsonConverterFactory then turns the response JSON
 * into the named response class. The keys inside each JsonObject are built by callers, so nothing
 * here checks them.
 */
package com.brivoto.anynews.Services;

import com.brivoto.anynews.Pojo.AddArticleResponse;
import com.brivoto.anynews.Pojo.AddBookmarkResponse;
import com.brivoto.anynews.Pojo.AddCommentResponse;
import com.brivoto.anynews.Pojo.AddLikeResponse;
import com.brivoto.anynews.Pojo.CategoriesResponse;
import com.brivoto.anynews.Pojo.CategorySearchResponse;
import com.brivoto.anynews.Pojo.GenerateOtpResponse;
import com.brivoto.anynews.Pojo.HelpResponse;
import com.brivoto.anynews.Pojo.LanguagesCategoriesResponse;
import com.brivoto.anynews.Pojo.LanguagesListResponse;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.Pojo.ListOfBookmarksResponse;
import com.brivoto.anynews.Pojo.ListOfCommentsResponse;
import com.brivoto.anynews.Pojo.ListOfUserArticlesResponse;
import com.brivoto.anynews.Pojo.RemoveBookmarkResponse;
import com.brivoto.anynews.Pojo.ReportResponse;
import com.brivoto.anynews.Pojo.SingleArticleResponse;
import com.brivoto.anynews.Pojo.Splash;
import com.brivoto.anynews.Pojo.UserImagePojoResponse;
import com.brivoto.anynews.Pojo.UserProfileResponse;
import com.brivoto.anynews.Pojo.UserProfileUpdateResponse;
import com.brivoto.anynews.Pojo.ValidateOtpResponse;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {

  /**
   * CommonUtilities.URL plus the uploadImage path, where the Volley uploads post.
   */
  String URL_Upload_Image = CommonUtilities.URL + "upload/Upload_Image";

  /**
   * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
   * the host root; a leading '/' would drop any path in the base.
   */
  @POST("app/Generate_User_OTP")
  Call<GenerateOtpResponse> SendOtp(@Body JsonObject request);

  @POST("app/Validate_User_OTP")
  Call<ValidateOtpResponse> ReadOtp(@Body JsonObject request);

  @POST("app/Splash_Screen")
  Call<Splash> Splash(@Body JsonObject request);

  @POST("app/List_All_Languages")
  Call<LanguagesListResponse> languageslist(@Body JsonObject request);

  @POST("app/List_All_categories")
  Call<CategoriesResponse> categories(@Body JsonObject request);

  @POST("app/User_Profile")
  Call<UserProfileResponse> userimage(@Body JsonObject request);

  @POST("app/User_Profile_Update")
  Call<UserProfileUpdateResponse> Update(@Body JsonObject request);

  @POST("app/List_All_Articles")
  Call<ListAllArticlesResponse> News(@Body JsonObject request);

  @POST("app/Get_Single_Article")
  Call<SingleArticleResponse> Single(@Body JsonObject request);

  /**
   * Typed as Call<JsonObject>, so the body arrives as a raw Gson tree with no fixed response
   * class, as for fetchAdvertisements.
   */
  @POST("app/Update_User_Language")
  Call<JsonObject> lang(@Body JsonObject request);

  @POST("app/List_All_Comment_For_Article")
  Call<ListOfCommentsResponse> listofComments(@Body JsonObject request);

  @POST("app/Add_Comment")
  Call<AddCommentResponse> comment(@Body JsonObject request);

  @POST("app/Add_Like")
  Call<AddLikeResponse> addLike(@Body JsonObject request);

  @POST("app/List_All_Categories_With_Language")
  Call<LanguagesCategoriesResponse> languagesCategories(@Body JsonObject request);

  @POST("app/List_All_Help_Data")
  Call<HelpResponse> Help(@Body JsonObject request);

  @POST("app/Add_Bookmark")
  Call<AddBookmarkResponse> mark(@Body JsonObject request);

  @POST("app/List_User_Bookmarks")
  Call<ListOfBookmarksResponse> bookmarkslist(@Body JsonObject request);

  /**
   * Each Call object runs once; to resend the same request, clone() it rather than executing it
   * twice.
   */
  @POST("app/Remove_Bookmark")
  Call<RemoveBookmarkResponse> remove(@Body JsonObject request);

  @POST("app/Category_Search")
  Call<CategorySearchResponse> catSearch(@Body JsonObject request);

  @POST("app/Fetch_Advertisement")
  Call<JsonObject> fetchAdvertisements(@Body JsonObject request);

  @POST("app/Add_Report")
  Call<ReportResponse> report(@Body JsonObject request);

  @POST("app/List_All_User_Articles")
  Call<ListOfUserArticlesResponse> myarticles(@Body JsonObject request);

  @POST("app/Add_Article_News")
  Call<AddArticleResponse> addArticle(@Body JsonObject data);

  @Multipart
  @POST("upload/Upload_Image")
  Call<UserImagePojoResponse> uploadImage(@Part MultipartBody.Part file);

}
