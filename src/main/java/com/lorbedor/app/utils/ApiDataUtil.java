/*
 * Wraps the app's GET and POST calls. Each helper fills an EntityRequest with the API name, a
 * projection string and the parameters, then sends it through a NetworkRequest that carries the
 * caller's callback. The class the response is parsed into comes from the callback's own generic
 * declaration. getType reads the first type argument of the callback class's superclass or
 * interface, and getPageData turns that type into an EntityRequest targeting a plain class, a Map,
 * or a List of an element class. The count helpers pass the projection "count"; the others pass
 * "", null or the given projection.
 */
package com.lorbedor.app.utils;

import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.networkmanage.entity.EntityRequest;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ApiDataUtil {

    /**
     * Sends a GET with projection "count"; the response is parsed into the callback's type
     * argument.
     */
    public static NetworkRequest getCount(String apiName, Map<String, String> params, RequestCallback<String> callback) {
        return getCount(apiName, params, true, callback);
    }

    private static NetworkRequest getCount(String apiName, Map<String, String> params, boolean isUnsafe, RequestCallback<String> callback) {
        return get(apiName, params, "count", callback);
    }

    public static void getForString(String apiName, Map<String, String> params, String projection, RequestCallback<String> callback) {
        get(apiName, params, projection, callback);
    }

    public static void getForMap(String apiName, Map<String, String> params, RequestCallback<Map<String, Object>> callback) {
        get(apiName, params, "", callback);
    }

    public static void getForObject(String apiName, Map<String, String> params, RequestCallback callback) {
        get(apiName, params, callback);
    }

    /**
     * An explicit claz takes priority over the callback's type argument. With neither,
     * getPageData(null) parses the response as String. The projection here is always "".
     */
    public static void getForObject(String apiName, Map<String, String> params, Class claz, RequestCallback callback) {
        EntityRequest entityRequest = getPageData(claz != null ? claz
                : (callback != null ? getType(callback.getClass()) : null));
        entityRequest.setApiName(apiName);
        entityRequest.setProjection("");
        entityRequest.setParams(params);
        new NetworkRequest.Builder()
                .setEntity(entityRequest)
                .setCallback(callback)
                .build()
                .asGet();
    }

    public static void getForObject(String apiName, Map<String, String> params, String projection, Class claz, RequestCallback callback) {
        get(apiName, params, projection, callback);
    }

    public static <T> NetworkRequest getForList(String apiName, Map<String, String> params, RequestCallback<List<T>> callback) {
        return get(apiName, params, callback);
    }

    public static NetworkRequest getForList(String apiName, Map<String, String> params, String projection, Class claz, RequestCallback callback) {
        return get(apiName, params, projection, callback);
    }

    public static NetworkRequest postCount(String apiName, Map<String, String> params, RequestCallback<String> callback) {
        return post(apiName, params, "count", callback);
    }

    /**
     * Passes a null projection into the request, unlike get, which passes "".
     */
    public static NetworkRequest postForString(String apiName, Map<String, String> params, RequestCallback<String> callback) {
        return postForString(apiName, params, true, null, callback);
    }

    public static NetworkRequest postForString(String apiName, Map<String, String> params, String projection, RequestCallback<String> callback) {
        return postForString(apiName, params, true, projection, callback);
    }

    private static NetworkRequest postForString(String apiName, Map<String, String> params, boolean isUnsafe, String projection, RequestCallback<String> callback) {
        return post(apiName, params, projection, callback);
    }

    /**
     * Also uses a null projection; postForMapWithoutToken goes through the same private overload.
     */
    public static NetworkRequest postForMap(String apiName, Map<String, String> params, RequestCallback<Map<String, Object>> callback) {
        return postForMap(apiName, params, true, null, callback);
    }

    public static NetworkRequest postForMapWithoutToken(String apiName, Map<String, String> params, RequestCallback<Map<String, Object>> callback) {
        return postForMap(apiName, params, false, null, callback);
    }

    private static NetworkRequest postForMap(String apiName, Map<String, String> params, boolean isUnsafe, String projection, RequestCallback<Map<String, Object>> callback) {
        return post(apiName, params, projection, callback);
    }

    public static NetworkRequest get(String apiName, Map<String, String> params, RequestCallback callback) {
        return get(apiName, params, "", callback);
    }

    /**
     * A null callback gives no type to read, so the response falls back to String. Otherwise the
     * type comes from the callback's runtime class. For example, an anonymous class declared as
     * RequestCallback<Map<String, Object>> yields Map<String, Object>, which leads to a Map
     * target.
     */
    public static NetworkRequest get(String apiName, Map<String, String> params, String projection, RequestCallback callback) {
        EntityRequest entityRequest;
        if (callback == null) {
            entityRequest = getPageData(null);
        } else {
            entityRequest = getPageData(getType((callback != null?
                    ((Class)(callback.getClass())) : null)));
        }
        entityRequest.setApiName(apiName);
        entityRequest.setProjection(projection);
        entityRequest.setParams(params);
        return new NetworkRequest.Builder()
                .setEntity(entityRequest)
                .setCallback(callback)
                .build()
                .asGet();
    }

    public static NetworkRequest post(String apiName, Map<String, String> params, RequestCallback callback) {
        return post(apiName, params, "", callback);
    }

    /**
     * Uses the same type resolution and entity setup as get, but is sent with asPost.
     */
    public static NetworkRequest post(String apiName, Map<String, String> params, String projection, RequestCallback callback) {
        EntityRequest entityRequest;
        if (callback == null) {
            entityRequest = getPageData(null);
        } else {
            entityRequest = getPageData(getType((callback != null?
                    ((Class)(callback.getClass())) : null)));
        }
        entityRequest.setApiName(apiName);
        entityRequest.setProjection(projection);
        entityRequest.setParams(params);
        return new NetworkRequest.Builder()
                .setEntity(entityRequest)
                .setCallback(callback)
                .build()
                .asPost();
    }

    /**
     * If the superclass is generic, its first type argument is returned. If the superclass is a
     * plain class, the interfaces are scanned for the first parameterized one with an argument.
     * For example, new RequestCallback<List<User>>(){} implemented as an interface has Object as
     * its superclass, so the interface gives List<User>. Null is returned when neither carries an
     * argument.
     */
    public static Type getType(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof Class) {
            for (Type t : clazz.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    Type[] ts = ((ParameterizedType) t).getActualTypeArguments();
                    if (ts.length > 0) {
                        return ts[0]; // 默认取第一个
                    }
                }
            }
            type = null;
        } else {
            // This is the generic-superclass case: a subclass of an abstract callback declared
            // with <String> returns String.
            type = ((ParameterizedType) type).getActualTypeArguments()[0]; // 默认取第一个
        }
        return type;
    }

    /**
     * Maps a resolved type to a parse target. A plain Class is used as is, and null or any other
     * non-parameterized type (such as a type variable) becomes String. List<X> becomes element X
     * with List, and Map<...> becomes a Map target with no element class.
     */
    public static EntityRequest getPageData(Type t) {
        EntityRequest result = null;
        if (t == null || !(t instanceof ParameterizedType)) {
            // Example: String.class gives EntityRequest(String.class), and a type variable T also
            // falls through to String.
            result = t instanceof Class ? t instanceof Map ?
                    new EntityRequest(null, Map.class) : new EntityRequest((Class) t)
                    : new EntityRequest(String.class);
        } else {
            if (((ParameterizedType) t).getRawType().equals(List.class)) {
                // For a callback on a List of User this yields User with List; a generic element
                // type such as Map gives its raw class.
                Type elem = ((ParameterizedType) t).getActualTypeArguments()[0];
                Class clazz = elem instanceof ParameterizedType
                        ? (Class) ((ParameterizedType) elem).getRawType() : (Class) elem;
                result = new EntityRequest(clazz, List.class);
            } else {
                // Parameterized types other than List or Map are parsed into their raw class.
                result = ((ParameterizedType) t).getRawType().equals(Map.class) ? new EntityRequest(null, Map.class)
                        : new EntityRequest((Class) ((ParameterizedType) t).getRawType());
            }
        }
        return result;
    }
}
