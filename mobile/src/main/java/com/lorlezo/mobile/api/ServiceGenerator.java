/*
 * Builds and caches the Retrofit instances for the panel site and SOP APIs, each on an OkHttp
 * client that stamps User-Agent and accept-language headers on every request.
 * createPanelsiteService and createSopService build their Retrofit on the first call and store it
 * in a static field, and the getters hand that instance to ErrorUtils for error-body conversion.
 * The first domain and user agent passed win, and later calls reuse the cached instance whatever
 * their arguments.
 */
package com.lorlezo.mobile.api;

import com.lorlezo.mobile.PanelnowApplication;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    public static final String TAG = "ServiceGenerator";

    /**
     * Static and public, and null until the matching create method has run.
     */
    public static Retrofit panelsiteRetrofit;
    public static Retrofit sopRetrofit;

    public static PanelsiteService createPanelsiteService(String domain, String userAgentName) {
        if (panelsiteRetrofit == null) {
            panelsiteRetrofit = createRetrofit(domain, userAgentName);
        }

        return panelsiteRetrofit.create(PanelsiteService.class);
    }

    public static Retrofit createRetrofit(String domain, final String userAgentName) {
        // With underscore naming, a Java field named accessToken is read from and written to the
        // JSON key access_token.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor stays in the chain but logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // createRetrofit passes false, so it skips the testing branch of make.
        OkHttpClient.Builder builder = make(false, userAgentName);
        builder.addInterceptor(httpLoggingInterceptor);

        return new Retrofit
                .Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build();
    }

    public static SopService createSopService(String domain, String userAgentName) {
        if (sopRetrofit == null) {
            sopRetrofit = createRetrofit(domain, userAgentName);
        }

        return sopRetrofit.create(SopService.class);
    }

    public static String getLocale() {
        // Example: an Indonesian default locale reports the legacy code in with country ID, which
        // is mapped below to give id_ID; en with US gives en_US, and an empty country gives en_.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String locale = "";

        if (language != null && country != null) {
            // Map 'in' code to 'id'.
            if(language.equals("in")) {
                language = "id";
            }
            locale = language + "_" + country;
        }
        return locale;
    }

    public static Retrofit getPanelsiteRetrofit() {
        return panelsiteRetrofit;
    }

    public static Retrofit getSopRetrofit() {
        return sopRetrofit;
    }

    public static OkHttpClient.Builder make(boolean testing, final String userAgentName) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order added: UrlInterceptor, then the header interceptor, then
        // the logging interceptor that createRetrofit adds.
        builder.addInterceptor(new UrlInterceptor());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // header replaces any User-Agent already set, while addHeader appends
                // accept-language. The locale is computed on each request, so a change of default
                // locale applies without rebuilding the client.
                Request request = original.newBuilder()
                        .header("User-Agent", userAgentName)
                        .addHeader("accept-language", getLocale())
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });

        // Clients built for createRetrofit return here with only the two interceptors.
        if (!testing) return builder;

        TrustManager[] trustAllCertificates = new TrustManager[]{new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                if (certs == null) {
                    throw new IllegalArgumentException("Check Server X509Certificates is null");
                }

                if (certs.length == 0) {
                    throw new IllegalArgumentException("Check Server X509Certificates is empty");
                }
                try {
                    BufferedInputStream inCertificates = new BufferedInputStream(PanelnowApplication.getInstance().getAssets().open("panelnow_staging_certificate.cer"));
                    X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inCertificates);

                    for(X509Certificate cert : certs) {
                        cert.verify(x509Certificate.getPublicKey());
                    }
                } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | SignatureException | NoSuchProviderException e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }

            @Override
            public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
                // no-op
            }
        }};

        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCertificates, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCertificates[0]);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }

        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        });

        return builder;
    }

}
