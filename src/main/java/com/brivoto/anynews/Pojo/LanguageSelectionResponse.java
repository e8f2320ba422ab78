/*
 * Deserialization target for a JSON response that carries text strings keyed by English phrases.
 * The top level holds a success flag and an extras object. Extras holds a message, a status string
 * and a data object whose keys, such as "Please let us know the reason" or "Search", each map to
 * one String field. A caller reads it as getExtras().getData() and then one getter per phrase, and
 * any step yields null when its key is missing. Extras and Data are non-static inner classes, so
 * each instance is tied to an enclosing LanguageSelectionResponse.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageSelectionResponse implements Serializable {

    /**
     * Each of the three classes here pins its own stream identifier, so changing one affects only
     * streams of that class.
     */
    private final static long serialVersionUID = -5843050117614797004L;
    /**
     * Boxed Boolean: an absent "success" key leaves null, so if (getSuccess()) throws
     * NullPointerException, while Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Nested object under "extras"; when the key is absent or JSON null, getExtras() returns null
     * and the chained getExtras().getData() throws.
     */
    @SerializedName("extras")
    @Expose
    private Extras extras;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /**
     * Declared without static, so Java gives each instance a hidden reference to an outer
     * LanguageSelectionResponse; code that creates one directly must write outer.new Extras(), and
     * Java serialization of an Extras also writes that outer object.
     */
    public class Extras implements Serializable {

        private final static long serialVersionUID = 463099323123077976L;
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Unlike the top-level Boolean success, this status is a String, so checking it takes
         * equals against the expected text rather than a truth test.
         */
        @SerializedName("Status")
        @Expose
        private String status;
        /**
         * The phrase table; null when the "Data" key is missing, so check it before calling any
         * phrase getter.
         */
        @SerializedName("Data")
        @Expose
        private Data data;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

    /**
     * Each field takes its value from the JSON key in its annotation, matched exactly, including
     * case and spaces, so "News" and "news description", or "Share" and "Share this app", fill
     * different fields. Gson ignores payload keys not listed here, and listed keys absent from the
     * payload stay null. Like Extras, this is an inner class and needs an outer instance to be
     * created directly.
     */
    public class Data implements Serializable {

        private final static long serialVersionUID = 2364498810993023132L;
        /**
         * These first three fields have capitalized or shortened names (Pleaseletusknow,
         * NewsDescription, ExpInterests) that differ from their keys; only the annotation decides
         * which key fills them.
         */
        @SerializedName("Please let us know the reason")
        @Expose
        private String Pleaseletusknow;
        @SerializedName("news description")
        @Expose
        private String NewsDescription;
        @SerializedName("Explore your interests")
        @Expose
        private String ExpInterests;

        /**
         * Named _continue because continue is a reserved word in Java; the annotation still binds
         * it to the plain "continue" key, and its accessors are getContinue and setContinue.
         */
        @SerializedName("continue")
        @Expose
        private String _continue;

        @SerializedName("are you sure you want to logout")
        @Expose
        private String areYouSureYouWantToLogout;
        /**
         * Keys may contain digits and spaces; the field only needs a legal Java identifier, and
         * the annotation carries the exact key.
         */
        @SerializedName("article 370")
        @Expose
        private String article370;
        @SerializedName("assembly elections 2019")
        @Expose
        private String assemblyElections2019;
        /**
         * The key "Hello" starts with a capital, so a payload sending "hello" would not match and
         * the field would stay null.
         */
        @SerializedName("Hello")
        @Expose
        private String hello;

        @SerializedName("ayodhya verdict")
        @Expose
        private String ayodhyaVerdict;
        @SerializedName("business")
        @Expose
        private String business;
        /**
         * The whole sentence "Below are the texts further required" is the key; the value is read
         * only if the payload uses that exact text.
         */
        @SerializedName("Below are the texts further required")
        @Expose
        private String belowAreTheTextsFurtherRequired;
        @SerializedName("Change language")
        @Expose
        private String changeLanguage;
        @SerializedName("choose your preferred language")
        @Expose
        private String chooseYourPreferredLanguage;

        @SerializedName("entertainment")
        @Expose
        private String entertainment;
        @SerializedName("Help")
        @Expose
        private String help;
        @SerializedName("i agree to terms and conditions")
        @Expose
        private String iAgreeToTermsAndConditions;
        @SerializedName("Book Mark")
        @Expose
        private String bookMark;
        @SerializedName("logout")
        @Expose
        private String logout;

        @SerializedName("Location")
        @Expose
        private String location;
        @SerializedName("news category")
        @Expose
        private String newsCategory;
        @SerializedName("News")
        @Expose
        private String news;
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * "movies" and "movie" are separate keys with separate fields; a payload that supplies
         * only one leaves the other null.
         */
        @SerializedName("movies")
        @Expose
        private String movies;
        @SerializedName("movie")
        @Expose
        private String movie;

        /**
         * Lower-case key "no"; it pairs with "yes" further down, and each needs its own key in the
         * payload.
         */
        @SerializedName("no")
        @Expose
        private String no;
        @SerializedName("Notifications")
        @Expose
        private String notifications;
        @SerializedName("upload news photo")
        @Expose
        private String uploadNewsPhoto;
        @SerializedName("news headlines")
        @Expose
        private String newsHeadlines;
        @SerializedName("Post News")
        @Expose
        private String postNews;

        @SerializedName("Profile")
        @Expose
        private String profile;
        @SerializedName("search categories")
        @Expose
        private String searchCategories;
        @SerializedName("Search")
        @Expose
        private String search;
        @SerializedName("select language")
        @Expose
        private String selectLanguage;

        /**
         * Lower-case "yes"; matching is case-sensitive, so "Yes" would leave this null.
         */
        @SerializedName("yes")
        @Expose
        private String yes;
        @SerializedName("startups")
        @Expose
        private String startups;
        @SerializedName("politics")
        @Expose
        private String politics;

        @SerializedName("upload")
        @Expose
        private String upload;
        @SerializedName("Settings")
        @Expose
        private String settings;
        /**
         * The key is spelled "technolgy", and the field and its accessors repeat that spelling;
         * the annotation must keep those exact characters for the value to be read.
         */
        @SerializedName("technolgy")
        @Expose
        private String technolgy;
        @SerializedName("Terms and conditions")
        @Expose
        private String termsAndConditions;
        @SerializedName("Privacy")
        @Expose
        private String privacy;
        @SerializedName("sports")
        @Expose
        private String sports;
        @SerializedName("Share this app")
        @Expose
        private String shareThisApp;
        @SerializedName("Share")
        @Expose
        private String share;
        @SerializedName("Rate this app")
        @Expose
        private String rateThisApp;
        /**
         * "ImageUploaded" is written as one word with no spaces, unlike most keys here, and is
         * matched only in that form.
         */
        @SerializedName("ImageUploaded")
        @Expose
        private String imageUploaded;
        /**
         * A lower-case, multi-word key; a payload with different capitals or spacing leaves this
         * field null.
         */
        @SerializedName("please fill all the fields")
        @Expose
        private String pleaseFillAllTheFields;
        @SerializedName("More")
        @Expose
        private String more;
        @SerializedName("Allow location access")
        @Expose
        private String allowLocationAccess;
        @SerializedName("Allow Notifications for promotions and offers")
        @Expose
        private String allowNotificationsForPromotionsAndOffers;
        @SerializedName("no bookmarks")
        @Expose
        private String noBookmarks;
        @SerializedName("no categories")
        @Expose
        private String noCategories;
        /**
         * "My Post" uses capitals and a space, and "Report", "Upload Photo" and "Write Comments"
         * below follow the same style; each must match character for character.
         */
        @SerializedName("My Post")
        @Expose
        private String myPost;
        @SerializedName("Report")
        @Expose
        private String report;
        @SerializedName("Upload Photo")
        @Expose
        private String uploadPhoto;
        @SerializedName("Write Comments")
        @Expose
        private String writeComments;
        @SerializedName("send")
        @Expose
        private String send;

        /**
         * The accessors are not in field order; each returns or replaces one field with no
         * fallback text, so a missing phrase reaches the caller as null.
         */
        public String getPleaseletusknow() {
            return Pleaseletusknow;
        }

        /**
         * Assigns without this. because the parameter pleaseletusknow differs from the field
         * Pleaseletusknow in case, which Java treats as a different identifier; the same holds for
         * the ExpInterests and NewsDescription setters.
         */
        public void setPleaseletusknow(String pleaseletusknow) {
            Pleaseletusknow = pleaseletusknow;
        }

        public String getExpInterests() {
            return ExpInterests;
        }

        public void setExpInterests(String expInterests) {
            ExpInterests = expInterests;
        }

        public String getNewsDescription() {
            return NewsDescription;
        }

        public void setNewsDescription(String newsDescription) {
            NewsDescription = newsDescription;
        }

        public String getNews() {
            return news;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public String getSearch() {
            return search;
        }

        public void setSearch(String search) {
            this.search = search;
        }

        public String getPostNews() {
            return postNews;
        }

        public void setPostNews(String postNews) {
            this.postNews = postNews;
        }

        public String getBookMark() {
            return bookMark;
        }

        public void setBookMark(String bookMark) {
            this.bookMark = bookMark;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getUploadPhoto() {
            return uploadPhoto;
        }

        public void setUploadPhoto(String uploadPhoto) {
            this.uploadPhoto = uploadPhoto;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChangeLanguage() {
            return changeLanguage;
        }

        public void setChangeLanguage(String changeLanguage) {
            this.changeLanguage = changeLanguage;
        }

        public String getNotifications() {
            return notifications;
        }

        public void setNotifications(String notifications) {
            this.notifications = notifications;
        }

        public String getMyPost() {
            return myPost;
        }

        public void setMyPost(String myPost) {
            this.myPost = myPost;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShareThisApp() {
            return shareThisApp;
        }

        public void setShareThisApp(String shareThisApp) {
            this.shareThisApp = shareThisApp;
        }

        public String getRateThisApp() {
            return rateThisApp;
        }

        public void setRateThisApp(String rateThisApp) {
            this.rateThisApp = rateThisApp;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        public void setTermsAndConditions(String termsAndConditions) {
            this.termsAndConditions = termsAndConditions;
        }

        public String getSettings() {
            return settings;
        }

        public void setSettings(String settings) {
            this.settings = settings;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAllowLocationAccess() {
            return allowLocationAccess;
        }

        public void setAllowLocationAccess(String allowLocationAccess) {
            this.allowLocationAccess = allowLocationAccess;
        }

        public String getLogout() {
            return logout;
        }

        public void setLogout(String logout) {
            this.logout = logout;
        }

        public String getSelectLanguage() {
            return selectLanguage;
        }

        public void setSelectLanguage(String selectLanguage) {
            this.selectLanguage = selectLanguage;
        }

        public String getNewsHeadlines() {
            return newsHeadlines;
        }

        public void setNewsHeadlines(String newsHeadlines) {
            this.newsHeadlines = newsHeadlines;
        }

        public String getUploadNewsPhoto() {
            return uploadNewsPhoto;
        }

        public void setUploadNewsPhoto(String uploadNewsPhoto) {
            this.uploadNewsPhoto = uploadNewsPhoto;
        }

        /**
         * The accessor names use a capital I (getIAgreeToTermsAndConditions) for the field
         * iAgreeToTermsAndConditions, bound to "i agree to terms and conditions".
         */
        public String getIAgreeToTermsAndConditions() {
            return iAgreeToTermsAndConditions;
        }

        public void setIAgreeToTermsAndConditions(String iAgreeToTermsAndConditions) {
            this.iAgreeToTermsAndConditions = iAgreeToTermsAndConditions;
        }

        public String getUpload() {
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }

        public String getSearchCategories() {
            return searchCategories;
        }

        public void setSearchCategories(String searchCategories) {
            this.searchCategories = searchCategories;
        }

        public String getArticle370() {
            return article370;
        }

        public void setArticle370(String article370) {
            this.article370 = article370;
        }

        public String getAssemblyElections2019() {
            return assemblyElections2019;
        }

        public void setAssemblyElections2019(String assemblyElections2019) {
            this.assemblyElections2019 = assemblyElections2019;
        }

        public String getAyodhyaVerdict() {
            return ayodhyaVerdict;
        }

        public void setAyodhyaVerdict(String ayodhyaVerdict) {
            this.ayodhyaVerdict = ayodhyaVerdict;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getEntertainment() {
            return entertainment;
        }

        public void setEntertainment(String entertainment) {
            this.entertainment = entertainment;
        }

        public String getMovie() {
            return movie;
        }

        public void setMovie(String movie) {
            this.movie = movie;
        }

        public String getMovies() {
            return movies;
        }

        public void setMovies(String movies) {
            this.movies = movies;
        }

        public String getPolitics() {
            return politics;
        }

        public void setPolitics(String politics) {
            this.politics = politics;
        }

        public String getSports() {
            return sports;
        }

        public void setSports(String sports) {
            this.sports = sports;
        }

        public String getStartups() {
            return startups;
        }

        public void setStartups(String startups) {
            this.startups = startups;
        }

        public String getTechnolgy() {
            return technolgy;
        }

        public void setTechnolgy(String technolgy) {
            this.technolgy = technolgy;
        }

        public String getAreYouSureYouWantToLogout() {
            return areYouSureYouWantToLogout;
        }

        public void setAreYouSureYouWantToLogout(String areYouSureYouWantToLogout) {
            this.areYouSureYouWantToLogout = areYouSureYouWantToLogout;
        }

        public String getYes() {
            return yes;
        }

        public void setYes(String yes) {
            this.yes = yes;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getChooseYourPreferredLanguage() {
            return chooseYourPreferredLanguage;
        }

        public void setChooseYourPreferredLanguage(String chooseYourPreferredLanguage) {
            this.chooseYourPreferredLanguage = chooseYourPreferredLanguage;
        }

        public String getPleaseFillAllTheFields() {
            return pleaseFillAllTheFields;
        }

        public void setPleaseFillAllTheFields(String pleaseFillAllTheFields) {
            this.pleaseFillAllTheFields = pleaseFillAllTheFields;
        }

        public String getNewsCategory() {
            return newsCategory;
        }

        public void setNewsCategory(String newsCategory) {
            this.newsCategory = newsCategory;
        }

        public String getWriteComments() {
            return writeComments;
        }

        public void setWriteComments(String writeComments) {
            this.writeComments = writeComments;
        }

        public String getHello() {
            return hello;
        }

        public void setHello(String hello) {
            this.hello = hello;
        }

        public String getBelowAreTheTextsFurtherRequired() {
            return belowAreTheTextsFurtherRequired;
        }

        public void setBelowAreTheTextsFurtherRequired(String belowAreTheTextsFurtherRequired) {
            this.belowAreTheTextsFurtherRequired = belowAreTheTextsFurtherRequired;
        }

        /**
         * Reads the _continue field, which holds the "continue" key.
         */
        public String getContinue() {
            return _continue;
        }

        public void setContinue(String _continue) {
            this._continue = _continue;
        }

        public String getNoCategories() {
            return noCategories;
        }

        public void setNoCategories(String noCategories) {
            this.noCategories = noCategories;
        }

        public String getImageUploaded() {
            return imageUploaded;
        }

        public void setImageUploaded(String imageUploaded) {
            this.imageUploaded = imageUploaded;
        }

        public String getNoBookmarks() {
            return noBookmarks;
        }

        public void setNoBookmarks(String noBookmarks) {
            this.noBookmarks = noBookmarks;
        }

        /**
         * Returns the text bound to the long key "Allow Notifications for promotions and offers",
         * whose capitals fall on the first two words only.
         */
        public String getAllowNotificationsForPromotionsAndOffers() {
            return allowNotificationsForPromotionsAndOffers;
        }

        public void setAllowNotificationsForPromotionsAndOffers(String allowNotificationsForPromotionsAndOffers) {
            this.allowNotificationsForPromotionsAndOffers = allowNotificationsForPromotionsAndOffers;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public String getSend() {
            return send;
        }

        public void setSend(String send) {
            this.send = send;
        }

    }

}
