package com.lordarex.libmars.comm;

import android.os.AsyncTask;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.utils.JsonParser;

/**
 * A GET request built from a params object, answered on the UI thread: onPreDataRecieved, then
 * onDataReceived when it returns true, or onResultError with the server's code and message.
 */
public abstract class HttpTask<P extends MTHttpGetParams, R> {

  private final P params;
  private final JsonParser<R> parser;

  public HttpTask(Class<P> paramsClass, JsonParser<R> parser) {
    try {
      this.params = paramsClass.newInstance();
    } catch (Exception e) {
      throw new IllegalArgumentException(paramsClass.getName(), e);
    }
    this.parser = parser;
  }

  public P getParams() {
    return params;
  }

  /** Runs after the requests started before it. */
  public void execute() {
    new Request().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  /** Runs beside other requests. */
  public void executeParallel() {
    new Request().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /** Returns false to drop the data without onDataReceived. */
  public boolean onPreDataRecieved(Object data) {
    return true;
  }

  public void onDataReceived(Object data) {
  }

  protected void onResultError(CommResultError error) {
  }

  protected void showLoading(boolean show) {
  }

  private class Request extends AsyncTask<Void, Void, Object> {

    @Override
    protected void onPreExecute() {
      showLoading(true);
    }

    @Override
    protected Object doInBackground(Void... voids) {
      try {
        return parser.parse(HttpUtils.get(params.toUrl(), null));
      } catch (Exception e) {
        return new CommResultError(-1, "网络错误，请稍后重试");
      }
    }

    @Override
    protected void onPostExecute(Object result) {
      showLoading(false);
      if (result instanceof CommResultError) {
        onResultError((CommResultError) result);
      } else if (onPreDataRecieved(result)) {
        onDataReceived(result);
      }
    }
  }
}
