/*
 * Converts between JSON text, Java objects and generic types using one ObjectMapper, taken from
 * the Spring context when SpringUtils holds one, otherwise from the locally configured mapper of a
 * lazily built singleton. Parse and serialize failures are logged and turned into null, an empty
 * list or an empty Optional rather than thrown. Object-to-bean conversion short-circuits when the
 * value already has the target type and otherwise round-trips through JSON text. wrapJsonByType
 * builds reflective call arguments from one JSON string.
 */
package com.calnelor.evat.common.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;

public final class JsonUtils {
    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    private static volatile JsonUtils instance;

    /**
     * Fallback mapper: writes dates as "yyyy-MM-dd HH:mm:ss" text instead of timestamps, ignores
     * unknown properties, accepts a single value where an array is expected, omits null
     * properties, and binds only public getters, setters and is-getters, never fields directly.
     */
    private final ObjectMapper OBJECT_MAPPER = Jackson2ObjectMapperBuilder.json()
            .simpleDateFormat("yyyy-MM-dd HH:mm:ss")
            .featuresToDisable(
                    SerializationFeature.FAIL_ON_EMPTY_BEANS,
                    SerializationFeature.WRITE_DATES_AS_TIMESTAMPS,
                    DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES,
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .featuresToEnable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
            .serializationInclusion(JsonInclude.Include.NON_NULL)
            .visibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.NONE)
            .visibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .visibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .visibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.PUBLIC_ONLY)
            .build();

    private JsonUtils() {
        // nop.
    }

    /**
     * When a Spring context has been set, its ObjectMapper bean is used, so that bean's
     * configuration wins over the one above.
     */
    public static ObjectMapper getObjectMapper() {
        return SpringUtils.getBean(ObjectMapper.class).orElse(getInstance().OBJECT_MAPPER);
    }

    public static TypeFactory getTypeFactory() {
        return getObjectMapper().getTypeFactory();
    }

    /**
     * Null, empty or whitespace-only text yields null without parsing; malformed JSON is logged
     * and also yields null, so callers cannot tell the two apart.
     */
    public static <T> T fromJson(final String json, final Class<T> valueType) {
        T t = null;

        if (StringUtils.isNotBlank(json)) {
            try {
                t = getObjectMapper().readValue(json, valueType);
            } catch (final IOException jpe) {
                log.warn("Json processing failure：{}", json, jpe);
            }
        }
        return t;
    }

    /**
     * Blank input or a parse failure returns Collections.emptyList(), which is immutable, so
     * callers must not add to the result.
     */
    public static <T> List<T> fromJson2List(final String json, final Class<T> clazz) {
        List<T> t = Collections.emptyList();

        if (StringUtils.isNotBlank(json)) {
            try {
                t = getObjectMapper().readValue(json, getTypeFactory().constructCollectionType(List.class, clazz));
            } catch (IOException e) {
                log.error("JSON转化为集合异常：", e);
            }
        }
        return t;
    }

    /**
     * to pojo object
     *
     * @param value     value
     * @param valueType val type
     * @param <T>
     * @return
     */
    public static <T> T toBean(Object value, Class<T> valueType) {
        // An object already of the target type is returned as the same instance; anything else is
        // serialized and parsed back. A String is passed through toJson unchanged, so it is
        // treated as JSON text to parse, not as a value to wrap.
        if (TypeUtils.isInstance(value, valueType)) {
            return (T) value;
        } else {
            return toBean(toJson(value), valueType).orElse(null);
        }
    }

    /**
     * to pojo object
     *
     * @param value     value
     * @param valueType val type
     * @param <T>
     * @return
     */
    public static <T> T toBean(Object value, Type valueType) {

        if (TypeUtils.isInstance(value, valueType)) {
            return (T) value;
        }
        Optional<T> bean = toBean(toJson(value), valueType);

        return bean.orElse(null);
    }

    /**
     * json to bean
     *
     * @param json  json str
     * @param clazz object Type
     * @param <T>
     * @return java bean
     */
    public static <T> Optional<T> toBean(String json, Class<T> clazz) {

        try {
            // A JSON literal null parses to null and so comes back as an empty Optional, the same
            // as a parse failure.
            return Optional.ofNullable(getObjectMapper().readValue(json, clazz));
        } catch (JsonProcessingException e) {
            log.warn("json2bean4class.ex:{}", json, e);
        }
        return Optional.empty();
    }

    /**
     * json to bean
     *
     * @param json      json str
     * @param valueType object Type
     * @param <T>
     * @return java bean
     */
    public static <T> Optional<T> toBean(String json, Type valueType) {
        try {
            // Building a JavaType from the reflective Type keeps generic arguments, so a Type for
            // List<Foo> yields Foo elements instead of maps.
            return Optional.ofNullable(getObjectMapper().readValue(json, getTypeFactory().constructType(valueType)));
        } catch (JsonProcessingException e) {
            log.warn("json2bean4type.ex:{}", json, e);
        }
        return Optional.empty();
    }


    public static String toJson(Object object) {
        // Strings are returned as they are, not quoted as JSON strings, and null stays null; a
        // serialization failure also returns null.
        if (!(object instanceof String) && object != null) {
            try {
                return getObjectMapper().writeValueAsString(object);
            } catch (JsonProcessingException e) {
                log.warn("", e);
                return null;
            }
        } else {
            return (String) object;
        }
    }

    /**
     * 根据过滤器过滤输出
     *
     * @param object       java bean
     * @param filterName   过滤名称
     * @param propertyArray 过滤字段
     * @return 过滤后的字段
     */
    public static String toJson(Object object, String filterName, String... propertyArray) {

        // serializeAllExcept drops the listed property names; Jackson applies this only to classes
        // whose @JsonFilter id equals filterName.
        SimpleBeanPropertyFilter propertyFilter = SimpleBeanPropertyFilter.serializeAllExcept(propertyArray);
        FilterProvider filterProvider = new SimpleFilterProvider().addFilter(filterName, propertyFilter);

        return toJson(object, filterProvider);
    }

    /**
     * 根据过滤器过滤输出
     *
     * @param object         java bean
     * @param filterProvider 过滤provider
     * @return 过滤后的字段
     */
    public static String toJson(Object object, FilterProvider filterProvider) {
        if (!(object instanceof String) && object != null) {
            try {
                return getObjectMapper().writer(filterProvider).writeValueAsString(object);
            } catch (JsonProcessingException e) {
                log.warn("", e);
                return null;
            }
        } else {
            return (String) object;
        }

    }

    /**
     * 判断是否是json结构
     */
    public static boolean isJson(String content) {
        boolean bool = true;
        try {
            // Any input Jackson can read as a tree counts, including bare scalars such as "123" or
            // "true"; text such as "abc" throws and gives false.
            getObjectMapper().readTree(content);
        } catch (Exception e) {
            bool = false;
        }
        return bool;
    }

    /**
     * 按参数类型将Json转换为参数对象
     *
     * @param jsonArgs       参数Json
     * @param parameterTypes 参数类型
     * @return 参数对象
     */
    public static Object[] wrapJsonByType(final String jsonArgs, final Type... parameterTypes) {
        // One slot per parameter type; slots without a matching JSON value stay null.
        Object[] nArgs = new Object[parameterTypes.length];
        if (parameterTypes.length == 0) return nArgs;

        // Only text starting exactly with "[" is split into arguments, so leading whitespace sends
        // an array to the single-argument branch. Elements are first parsed generically, then
        // converted per type: for "[{\"a\":1},5]" with types (Foo, Integer), element 0 is a map
        // that round-trips into a Foo, and 5 is already an Integer and is kept. Surplus elements
        // are ignored. jsonArgs must be non-null.
        if (jsonArgs.startsWith("[")) {
            final List<?> argsJson = fromJson(jsonArgs, List.class);
            // Malformed array text parses to null and leaves every slot null.
            for (int i = 0; argsJson != null && i < argsJson.size() && i < parameterTypes.length; i++) {
                nArgs[i] = toBean(argsJson.get(i), parameterTypes[i]);
            }
        } else {
            // Non-array text is bound whole to the first parameter; any further parameters stay
            // null.
            nArgs[0] = toBean(jsonArgs, parameterTypes[0]).orElse(null);
        }

        return nArgs;
    }

    public static Object[] wrapJsonByClass(final String jsonArgs, final Class<?>... parameterTypes) {
        // Class implements Type, so the Class array passes directly as the Type varargs.
        return wrapJsonByType(jsonArgs, parameterTypes);
    }

    public static JsonUtils getInstance() {
        // Double-checked locking; the volatile field ensures a thread that sees a non-null
        // instance also sees its fully built mapper.
        if (null == instance) {
            synchronized (JsonUtils.class) {
                if (null == instance) {
                    instance = new JsonUtils();
                }
            }
        }
        return instance;
    }
}
