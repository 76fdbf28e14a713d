/*
 * Two-way bridge between page JavaScript and the public methods of a subclass annotated with
 * JsBridgeMethod. The page calls invoke, which posts an InvokeTask to the dispatcher; by default
 * that is the main looper. The task runs invokeMethod, which finds the method by its annotation
 * name, parses the params string with the first factory that handles the parameter type and calls
 * the method reflectively. The result or error goes back through evaluateJavascript, which turns
 * the arguments into literals and passes a call expression to the evaluator. Factories are tried
 * in insertion order, so the default factory always handles the types it knows.
 */
package com.liulishuo.lingoweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class JsBridge {
    /**
     * Receives either an error or a result; for bridge calls the returned Boolean tells whether
     * the reply was evaluated.
     */
    public interface ResultCallback2<T, U, R> {
        R onResult(T error, U result);
    }

    /**
     * Chooses the thread that page-initiated calls run on.
     */
    public interface Dispatcher2 {
        void post(Runnable runnable);
    }

    /**
     * Receives each finished JavaScript expression to run in the page.
     */
    public interface Evaluator {
        void evaluate(String JS);
    }

    /**
     * Filled once in the constructor, keyed by annotation value; if two methods share a value, the
     * one scanned last replaces the earlier one.
     */
    Map<String, Method> methodMap = new HashMap<>();
    Dispatcher2 dispatcher;
    Evaluator evaluator;
    private List<ConverterFactory> converterFactories;

    /**
     * The default dispatcher posts to a main-looper Handler, so annotated methods run on the main
     * thread rather than on the thread that calls the JavascriptInterface method.
     */
    protected JsBridge(@NonNull Evaluator evaluator) {
        this(evaluator, new Dispatcher2() {
            private Handler handler = new android.os.Handler(Looper.getMainLooper());

            @Override
            public void post(Runnable runnable) {
                handler.post(runnable);
            }
        });
    }

    /**
     * Plain identifiers, optionally dotted: the only names evaluated as the page's functions.
     */
    static final Pattern FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * Rejects null, the strings "null" and "undefined" (what a missing JavaScript value becomes
     * when passed as a string), and anything that is not a dotted identifier. For example,
     * "app.onDone" passes but "f();g" fails, so a callback name cannot add extra statements to the
     * evaluated code.
     */
    private boolean isValidMethod(String name) {
        return name != null && !"null".equals(name) && !"undefined".equals(name)
                && FUNCTION_NAME.matcher(name).matches();
    }

    protected JsBridge(@NonNull Evaluator evaluator, @NonNull Dispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
        this.evaluator = evaluator;
        converterFactories = new ArrayList<>();
        converterFactories.add(new DefaultConverterFactory());
        // Scans this.getClass(), so the concrete subclass's annotated methods are registered even
        // though its own constructor has not run yet.
        scanAnnotatedMethods();
    }

    private void scanAnnotatedMethods() {
        // getMethods sees only public methods, inherited ones included; annotated methods with two
        // or more parameters are skipped.
        for (Method method : this.getClass().getMethods()) {
            JsBridgeMethod annotation = method.getAnnotation(JsBridgeMethod.class);
            if (annotation != null && method.getParameterTypes().length <= 1) {
                methodMap.put(annotation.value(), method);
            }
        }
    }

    final void invokeMethod(String methodName, String params, ResultCallback2<WebError, Object, Boolean> callback) {
        Method method = methodMap.get(methodName);
        if (method != null) {
            try {
                // The params string is ignored here, and the callback's return value is not
                // checked in this branch.
                if (method.getParameterTypes().length == 0) {
                    Object result = method.invoke(this);
                    callback.onResult(null, result);
                } else if (method.getParameterTypes().length == 1) {
                    Class paramType = method.getParameterTypes()[0];
                    ResultParser parser = null;
                    for (ConverterFactory converterFactory : converterFactories) {
                        // With only the default factory, this finds a parser just for JSONObject
                        // or JSONArray parameters; any other type falls to the exception below and
                        // reaches the page as a WebError.
                        parser = converterFactory.getFromStringConverter(paramType);
                        if (parser != null) {
                            break;
                        }
                    }
                    if (parser == null) {
                        throw new IllegalArgumentException("unsupported param type " + paramType);
                    }
                    Object client = parser.parse(params);
                    Object result = method.invoke(this, client);
                    // A false result (invalid callback name or unconvertible return value) throws
                    // here; the catch below then tries to send a WebError through the same
                    // callback.
                    if (!callback.onResult(null, result)) {
                        throw new IllegalArgumentException(String.format("evaluateJavascript fail callback = %s result = %s", callback, result));
                    }
                }
            } catch (InvocationTargetException e) {
                LingoLog.error(String.format("invoke() fail method = %s params = %s callback = %s", methodName, params, callback), e.getTargetException());
                callback.onResult(new WebError(e.getTargetException()), null);
            } catch (Exception e) {
                LingoLog.error(String.format("invoke() fail method = %s params = %s callback = %s", methodName, params, callback), e);
                callback.onResult(new WebError(e), null);
            }
        } else {
            // An unknown method name is reported to the page as an error rather than thrown.
            callback.onResult(new WebError(String.format("can not find method %s", methodName)), null);
            LingoLog.error(String.format("invoke() fail 'not find method' method = %s params = %s callback = %s", methodName, params, callback), null);
        }
    }

    /**
     * New factories are appended, so they are consulted only for types that the earlier factories
     * return null for.
     */
    public void addConvertFactory(ConverterFactory factory) {
        converterFactories.add(factory);
    }

    /**
     * Returns true once the evaluator has been called, and false when the name is invalid or an
     * argument cannot be converted. For example, ("cb", null, "hi", 2) evaluates cb(null,"hi",2).
     */
    public final boolean evaluateJavascript(String methodName, Object... params) {
        String js;
        try {
            if (!isValidMethod(methodName)) {
                LingoLog.error(String.format("execute invalid method = %s", methodName), null);
                return false;
            }

            StringBuilder builder = new StringBuilder();
            builder.append('(');
            int pos = 0;
            for (Object param : params) {
                String p;
                if (param != null) {
                    p = null;
                    for (ConverterFactory converterFactory : converterFactories) {
                        // Looked up by runtime class, so a Double argument matches
                        // NumberConverter; if no factory handles the class, the exception below
                        // makes the method return false.
                        Converter converter = converterFactory.getToStringConverter(param.getClass());
                        if (converter != null) {
                            p = converter.convert(param);
                            break;
                        }
                    }
                    if (p == null) {
                        throw new IllegalArgumentException("no support javaObjectConverter");
                    }
                } else {
                    // A null argument becomes the JavaScript literal null whatever its intended
                    // type.
                    p = "null";
                }

                if (pos > 0) {
                    builder.append(',');
                }
                builder.append(p);
                pos++;
            }
            builder.append(')');
            js = String.format("%s%s", methodName, builder.toString());
            evaluator.evaluate(js);
        } catch (Exception e) {
            LingoLog.error(String.format("execute invalid method = %s", methodName), e);
            return false;
        }
        try {
            // Reached only after a successful evaluate; a failure while logging does not change
            // the true result.
            LingoLog.debug("evaluateJavascript success js = " + js);
        } catch (Exception e) {
            LingoLog.error(String.format("execute invalid method = %s", methodName), e);
        }
        return true;
    }

    /**
     * Called from page JavaScript; it only logs and posts, so the reflective call and the reply
     * happen on the dispatcher's thread.
     */
    @JavascriptInterface
    public final void invoke(String methodName, String params, String callback) {
        LingoLog.debug(String.format("invoke() method = %s params = %s callback = %s", methodName, params, callback));
        dispatcher.post(new InvokeTask(this, methodName, params, callback));
    }
}
