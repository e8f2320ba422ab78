package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void aNewUserIsSentToSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
