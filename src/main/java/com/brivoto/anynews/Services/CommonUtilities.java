package com.brivoto.anynews.Services;

public final class CommonUtilities {
  /**
   * Retrofit base URL. It must end in '/', or Retrofit rejects it, because the endpoint paths are
   * relative to it.
   */
  public static final String URL = "https://api.service.example/";
}
