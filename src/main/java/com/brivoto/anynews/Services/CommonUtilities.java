package com.brivoto.anynews.Services;

public final class CommonUtilities {
  /**
   * Retrofit base URL. It must end in '/', or Retrofit rejects it, because the endpoint paths are
   * relative to it. The system property anynews.api.url points it at another server.
   */
  public static final String URL = System.getProperty("anynews.api.url", "https://api.service.example/");
}
