/*
 * Builds a request body from the class's own fields by reflection. The private constructor,
 * reached through getNewInstance, calls Reflect, which sets every String field to the marker
 * "NULL" through its setter. Chained setters then replace the fields a request needs. getJson
 * emits only fields that are non-null, non-empty and not "NULL", each as a JSON string, so a field
 * that was never set is left out.
 */
package xps.and.uudaijia.userclient.data.baen;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求实体
 */

public class RequestParams {
    private String type;
    private String content;
    private String uid;

    /**
     * 把值不为空且不为"NULL"的字段拼成JSON
     */
    public JSONObject getJson() {
        StringBuilder sb=new StringBuilder();
        JSONObject json=new JSONObject();
        sb.append("{");
        for(Field filed:getClass().getDeclaredFields()){
            if ("ourInstance".equals(""+filed.getName()))continue;
            if ("CommonRequest".equals(""+filed.getName()))continue;
            if ("serialVersionUID".equals(""+filed.getName()))continue;
            filed.setAccessible(true);
            Object value=null;
            try {
                value=   filed.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Empty and "NULL" values are both dropped, so neither an empty string nor the literal
            // text NULL can be sent.
            if (value==null||TextUtils.isEmpty(""+value))continue;
            if ("NULL".equals(""+value))continue;
            // JSONObject.quote escapes and wraps the value, so every field goes out as a JSON
            // string.
            sb.append("\""+filed.getName()+"\""+":"+JSONObject.quote(""+value)+",");
        }
        String jsonValue=sb.toString();
        // Cuts the trailing comma. If no field qualified, the lone "{" is cut instead, giving "}",
        // which fails to parse, so the empty JSONObject made above is returned.
        jsonValue=jsonValue.substring(0,jsonValue.length()-1)+"}";
        try {
            json=new JSONObject(jsonValue);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("RequestParams","创建JSON异常");
        }
        return json;
    }
    public static RequestParams getNewInstance() {
        return new RequestParams();
    }
    private RequestParams() {
        try {
            // Failures are printed and swallowed, so construction completes with whatever fields
            // were set before the error.
            Reflect();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
    /**
     * 通过setter把所有String字段置为"NULL"
     */
    public void Reflect() throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Field[] field = getClass().getDeclaredFields();
        for (int i = 0; i < field.length; i++) {
            String name = field[i].getName();
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
            // Only String fields get a setter call, and the setter name is "set" plus the
            // capitalised field name, so a String field without a matching setter throws
            // NoSuchMethodException.
            if (field[i].getGenericType().toString().equals("class java.lang.String")) {
                    Method m2 = getClass().getDeclaredMethod("set" + name, String.class);
                    m2.invoke(this, "NULL");
            }
        }
    }
    public String getType() {
        return type;
    }
    public RequestParams setType(String type) {
        this.type = type;
        return this;
    }
    public String getContent() {
        return content;
    }
    public RequestParams setContent(String content) {
        this.content = content;
        return this;
    }
    public String getUid() {
        return uid;
    }
    public RequestParams setUid(String uid) {
        this.uid = uid;
        return this;
    }


}
