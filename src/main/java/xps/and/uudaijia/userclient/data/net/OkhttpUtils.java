/*
 * Lazily builds the shared OkHttpClient with the token interceptor, a 10-second connect limit and
 * 30-second read and write limits, then returns the cached instance.
 */
package xps.and.uudaijia.userclient.data.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkhttpUtils {

	public static OkHttpClient getOkHttpClient() {

		if (mOkHttpClient == null) {
			mOkHttpClient = new OkHttpClient.Builder()
					//设置网络拦截器和定时
					.addInterceptor(new LoggingInterceptor())
					.connectTimeout(10, TimeUnit.SECONDS)
					.writeTimeout(30,TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)

					.build();
		}



		return mOkHttpClient;
	}

	/**
	 * Starts as null, so the first getOkHttpClient call builds the client.
	 */
	private static OkHttpClient mOkHttpClient;
}
