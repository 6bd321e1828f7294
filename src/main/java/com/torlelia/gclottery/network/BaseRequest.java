/*
 * Runs a request described by a RequestConfig on TaskExecutor and reports the outcome on the
 * thread that called execute. execute wraps the caller's ResultCallback in a CallbackHandler and
 * queues a RequestTask. The task checks connectivity, calls NetUtil.get and posts a message coded
 * 0, 200 or -1. The handler turns that message into onSuccess, or into onError plus a toast. Both
 * the task and the handler use the outer context field.
 */
package com.torlelia.gclottery.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torlelia.gclottery.http.RequestConfig;
import com.torlelia.gclottery.http.TaskExecutor;
import com.torlelia.gclottery.util.AppLog;
import com.torlelia.gclottery.util.NetUtil;

/**
 * 请求基类控类
 *
 */
public abstract class BaseRequest {

    public Context context;


    public BaseRequest(Context context) {
        this.context = context;
    }


    /**
     * 执行请求任务
     * @param callback
     */
    public void execute(RequestConfig requestPar, ResultCallback callback) {
        // The Handler is constructed here, so execute must be called on a thread that has a
        // Looper, such as the main thread; Handler throws otherwise.
        TaskExecutor.getInstance().execute(new RequestTask(requestPar, new CallbackHandler(callback)));
    }

    /**
     * 请求回调接口
     *
     * @param <T>
     */
    public interface ResultCallback<T> {

        public void onSuccess(T object);

        public void onError();

    }

    class RequestTask implements Runnable {

        private RequestConfig request;
        private CallbackHandler handler;

        public RequestTask(RequestConfig request,CallbackHandler handler) {
            this.request = request;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (!NetUtil.isNetworkAvailable(context)) {
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
                return;
            }
            // Any exception thrown by NetUtil.get becomes code -1 with no payload and is only
            // printed.
            try {
            	Object obj = NetUtil.get(request);
                Message message = Message.obtain();
                message.obj = obj;
          
                message.what = 200;
                handler.sendMessage(message);

            } catch (Exception e) {
                Message message = Message.obtain();
                message.what = -1;
                handler.sendMessage(message);
                e.printStackTrace();
            }
        }
    }

    protected class CallbackHandler extends Handler{
        private ResultCallback callback;

        public CallbackHandler(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 200 carries a payload, passed unchecked because ResultCallback is used as
            // a raw type. Codes other than 200, -1 and 0 are ignored, and the callback must be
            // non-null.
            switch (msg.what){
                case 200:
                    callback.onSuccess(msg.obj);
                    break;
                case -1:
                    callback.onError();
                    AppLog.showToast(context,"亲！数据获取失败");
                    break;
                case 0:
                    callback.onError();
                    AppLog.showToast(context,"亲！网络连接失败");
                    break;
            }
        }
    }
}
