// Part of the stand-in for the Firebase SDK, for builds without Google's SDK: turns maps and
// objects into stored documents and back.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

internal object DocumentMapper {
    @Suppress("UNCHECKED_CAST")
    fun toDocument(data: Any): Map<String, Any?> =
        encode(data) as? Map<String, Any?> ?: throw IllegalArgumentException("A document must be a map or an object: $data")

    /**
     * The stored form of a value: whole numbers as Long, dates as Timestamp, enums by name,
     * [FieldValue.serverTimestamp] as the time now, and an object as the map of its getters.
     */
    fun encode(value: Any?): Any? = when (value) {
        // Unlike Firebase, a FieldValue becomes this machine's current time at once, not a time
        // set by the server. A map key of any type is stored by its toString(), where Firebase
        // rejects keys that are not strings.
        null, is String, is Boolean, is Long, is Double, is Timestamp -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Date -> Timestamp(value)
        is FieldValue -> Timestamp.now()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { (key, item) -> key.toString() to encode(item) }
        is Iterable<*> -> value.map { encode(it) }
        else -> encodeObject(value)
    }

    fun sameValue(stored: Any?, wanted: Any?) =
        if (stored is Number && wanted is Number) stored.toDouble() == wanted.toDouble() else stored == wanted

    private fun encodeObject(value: Any): Map<String, Any?> {
        val document = LinkedHashMap<String, Any?>()
        // Only getters are read here, while Firebase's mapper also stores public fields that have
        // no getter.
        for (getter in value.javaClass.methods) {
            val name = propertyName(getter) ?: continue
            val field = fieldOf(value.javaClass, name)
            if (marked(DocumentId::class.java, getter, field)) continue
            val item = getter.invoke(value)
            // As with FieldValue, a null @ServerTimestamp property gets the local clock here, not
            // the server's time.
            document[keyOf(name, getter, field)] =
                if (item == null && marked(ServerTimestamp::class.java, getter, field)) Timestamp.now() else encode(item)
        }
        return document
    }

    /** Builds [type] through its no-argument constructor and fills it from [data]; unknown keys are ignored. */
    fun <T> toObject(data: Map<String, Any?>, id: String, type: Class<T>): T {
        val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val setters = type.methods
            .filter { it.name.length > 3 && it.name.startsWith("set") && it.parameterCount == 1 && !Modifier.isStatic(it.modifiers) }
            .associateBy { val name = it.name.substring(3).replaceFirstChar(Char::lowercase); keyOf(name, it, fieldOf(type, name)) }
        // A property without a setter (a Kotlin val) is filled through the field behind its getter.
        val fields = type.methods.mapNotNull { getter ->
            propertyName(getter)?.let { name -> fieldOf(type, name)?.let { keyOf(name, getter, it) to it } }
        }.toMap()
        for ((key, value) in data) {
            val setter = setters[key]
            val field = fields[key]
            val target = setter?.genericParameterTypes?.get(0) ?: field?.genericType ?: continue
            val converted = decode(value, target)
            if (converted == null && rawClass(target).isPrimitive) continue
            if (setter != null) setter.invoke(instance, converted) else field!!.set(instance, converted)
        }
        // Only fields marked @DocumentId receive the id here; Firebase also fills a setter that
        // carries the annotation.
        fieldsOf(type).filter { it.isAnnotationPresent(DocumentId::class.java) }.forEach { it.set(instance, id) }
        return instance
    }

    @Suppress("UNCHECKED_CAST")
    private fun decode(value: Any?, type: Type): Any? {
        val raw = rawClass(type)
        return when {
            value is Number -> when (raw) {
                Int::class.java, Int::class.javaObjectType -> value.toInt()
                Long::class.java, Long::class.javaObjectType -> value.toLong()
                Double::class.java, Double::class.javaObjectType -> value.toDouble()
                Float::class.java, Float::class.javaObjectType -> value.toFloat()
                else -> value
            }
            value is Timestamp && raw == Date::class.java -> value.toDate()
            value is String && raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
            value is List<*> && raw.isAssignableFrom(List::class.java) -> value.map { decode(it, typeArgument(type, 0)) }
            value is Map<*, *> && raw.isAssignableFrom(Map::class.java) -> value.mapValues { decode(it.value, typeArgument(type, 1)) }
            value is Map<*, *> -> toObject(value as Map<String, Any?>, "", raw)
            else -> value
        }
    }

    /** The bean name of a getter (`getPaidAt` gives paidAt, `isActive` gives active), or null for any other method. */
    private fun propertyName(method: Method): String? {
        if (method.parameterCount != 0 || method.declaringClass == Any::class.java || Modifier.isStatic(method.modifiers)) return null
        val prefix = when {
            method.name.startsWith("get") && method.returnType != Void.TYPE -> "get"
            method.name.startsWith("is") && method.returnType == Boolean::class.java -> "is"
            else -> return null
        }
        return method.name.substring(prefix.length).takeIf { it.isNotEmpty() }?.replaceFirstChar(Char::lowercase)
    }

    private fun keyOf(name: String, method: Method, field: Field?) =
        method.getAnnotation(PropertyName::class.java)?.value ?: field?.getAnnotation(PropertyName::class.java)?.value ?: name

    private fun marked(annotation: Class<out Annotation>, method: Method, field: Field?) =
        method.isAnnotationPresent(annotation) || field?.isAnnotationPresent(annotation) == true

    /** The field behind a property, as Kotlin names it: `paidAt`, or `isActive` for a Boolean. */
    private fun fieldOf(type: Class<*>, name: String): Field? =
        fieldsOf(type).firstOrNull { it.name == name || it.name == "is" + name.replaceFirstChar(Char::uppercase) }

    private fun fieldsOf(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) }
            .onEach { it.isAccessible = true }
            .toList()

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClass(type.rawType)
        is WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) ?: Any::class.java
}
