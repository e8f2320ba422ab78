package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brivoto.anynews.Activities.ChooseLanguageActivity;
import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.brivoto.anynews.stub.ApiServer;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the app in Robolectric against the backend stand-in, started once in-process and reached
 * through the anynews.api.url setting that CommonUtilities.URL reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ApiServer SERVER = startServer();
    private static final AtomicInteger PHONES = new AtomicInteger();

    private static ApiServer startServer() {
        try {
            ApiServer server = ApiServer.start(0);
            System.setProperty("anynews.api.url", server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A phone number no other test has signed in with. */
    protected static String newPhone() {
        return "98" + String.format("%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000000) * 100);
    }

    /** Runs the main looper until the condition holds; callbacks of Retrofit and Volley land there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent waitForNextActivity(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Signs in through LoginActivity with the code the stand-in printed; returns what it opened. */
    protected static Intent signIn(String phone) {
        String earlier = SERVER.otpFor(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, phone);
        click(login, R.id.btn_get_otp);
        // Each code is a new String, so a second sign-in of the same phone waits for its own.
        waitFor(() -> SERVER.otpFor(phone) != null && SERVER.otpFor(phone) != earlier);
        type(login, R.id.edt_otp, SERVER.otpFor(phone));
        click(login, R.id.btn_verify);
        return waitForNextActivity(login);
    }

    /** Signs in and chooses a language row (e.g. R.id.relative_hindi_normal) with Continue. */
    protected static Intent signInWithLanguage(String phone, int languageRow) {
        Intent choose = signIn(phone);
        assertEquals(ChooseLanguageActivity.class.getName(), choose.getComponent().getClassName());
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class, choose).setup().get();
        click(activity, languageRow);
        click(activity, R.id.btn_continue);
        return waitForNextActivity(activity);
    }

    /** The same phone signs in on another device, which replaces the app's session. */
    protected static void signInElsewhere(String phone) throws IOException {
        APIService api = RestApiClient.getClient().create(APIService.class);
        JsonObject otp = new JsonObject();
        otp.addProperty(Constants.PhoneNumber, phone);
        api.SendOtp(otp).execute();
        otp.addProperty("OTP", SERVER.otpFor(phone));
        assertTrue(api.ReadOtp(otp).execute().body().getSuccess());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        Intent explicit = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, explicit).setup().get();
    }

    /** Opens a bottom-bar tab the way a user taps it, after the bar's two-second debounce. */
    protected static MainActivity openTab(MainActivity main, int item) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(main, item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The credentials the app stored at sign-in, as every request carries them. */
    protected static JsonObject storedSession() {
        JsonObject o = new JsonObject();
        for (String key : new String[] {Constants.ApiKEY, Constants.UserID, Constants.SessionID}) {
            o.addProperty(key, SharedPrefsData.getString(RuntimeEnvironment.getApplication(), key, Constants.PREF_NAME));
        }
        return o;
    }

    /**
     * Points the app's Retrofit client at a server of the test's own that answers every call with
     * this HTTP status and body; with status 0 it answers none, and closing it fails the calls
     * still waiting. Closing delivers the last callbacks, then points the client back at the
     * stand-in.
     */
    protected static AutoCloseable apiAnswering(int status, String body) throws Exception {
        Field field = RestApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit standIn = RestApiClient.getClient();
        CountDownLatch closed = new CountDownLatch(1);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            if (status == 0) {
                try {
                    closed.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(status, bytes.length);
                ex.getResponseBody().write(bytes);
            }
            ex.close();
        });
        http.start();
        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false).build();
        field.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/")
                .client(client).addConverterFactory(GsonConverterFactory.create()).build());
        return () -> {
            // Held calls fail once let go; answers already on their way arrive.
            closed.countDown();
            try {
                waitFor(() -> client.dispatcher().runningCallsCount() == 0);
                shadowOf(Looper.getMainLooper()).idle();
            } finally {
                http.stop(0);
                field.set(null, standIn);
            }
        };
    }
}
