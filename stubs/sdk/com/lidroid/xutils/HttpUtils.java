// Stand-in for xUtils 2's HttpUtils: runs each request off the main thread through httpclient's
// DefaultHttpClient (routed through the JVM's http.proxyHost/http.proxyPort, or https.proxyHost/
// https.proxyPort for an https URL, when they are set) and calls the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final DefaultHttpClient client;

    public HttpUtils() {
        DefaultHttpClient plain = new DefaultHttpClient();
        HttpParams params = plain.getParams();
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                plain.getConnectionManager().getSchemeRegistry()), params);
    }

    public HttpClient getHttpClient() {
        return client;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            client.setCookieStore(cookieStore);
        }
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        return this;
    }

    public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, new RequestParams(), callBack);
    }

    /**
     * Ignores method and always sends a POST with params as its body, unlike xUtils, whose send
     * issues the request with the method it is given.
     */
    public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        HttpPost post = new HttpPost(url);
        try {
            post.setEntity(params.getEntity());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        execute(post, null, callBack);
    }

    public void download(String url, String target, RequestCallBack<File> callBack) {
        execute(new HttpGet(url), new File(target), callBack);
    }

    /**
     * Only onSuccess or onFailure is ever called, on the main thread; unlike xUtils, which first
     * calls onStart and reports progress through onLoading, this stub calls neither.
     */
    private <T> void execute(final HttpUriRequest request, final File target, final RequestCallBack<T> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                Object result = null;
                HttpException error = null;
                try {
                    String scheme = request.getURI().getScheme();
                    String proxyHost = System.getProperty(scheme + ".proxyHost");
                    client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost == null ? null
                            : new HttpHost(proxyHost, Integer.getInteger(scheme + ".proxyPort", 80)));
                    HttpResponse response = client.execute(request);
                    int status = response.getStatusLine().getStatusCode();
                    if (status >= 300) {
                        EntityUtils.toString(response.getEntity());
                        throw new IOException(response.getStatusLine().toString());
                    }
                    if (target == null) {
                        result = EntityUtils.toString(response.getEntity(), "UTF-8");
                    } else {
                        target.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(target);
                        try {
                            response.getEntity().writeTo(out);
                        } finally {
                            out.close();
                        }
                        result = target;
                    }
                } catch (IOException e) {
                    error = new HttpException(e.toString(), e);
                }
                final Object success = result;
                final HttpException failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callBack.onSuccess(new ResponseInfo<T>((T) success));
                        } else {
                            callBack.onFailure(failure, failure.getMessage());
                        }
                    }
                });
            }
        });
    }
}
