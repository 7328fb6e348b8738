/*
 * A Gson factory that wraps each type's delegate adapter so that a value whose read throws comes
 * back as null instead of failing the whole parse. Writes pass straight through to the delegate.
 * When a read fails, consumeAll skips one pending value from the reader before null is returned.
 */
package com.elritra.common.callback

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise pick, and this factory is not reached again for the same type.
        val adapter = gson?.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T) {
                adapter?.write(out, value)
            }

            override fun read(jr: JsonReader): T? {
                return try {
                    // Every Throwable from the delegate is caught here, including Errors, not only
                    // JSON syntax or type mismatches.
                    adapter?.read(jr)
                }catch (e:Throwable){
                    // skip the value that failed to parse and yield null instead
                    consumeAll(jr)
                    null
                }
            }

            // Skips the pending value, recursing into every element of arrays and every member of
            // objects. Numbers are read as strings, so no numeric range is checked.
            private fun consumeAll(jr: JsonReader){
                // When hasNext is false, the enclosing array or object has no more entries, so
                // nothing is consumed.
                if(jr.hasNext()){
                    when(jr.peek()){
                        JsonToken.STRING -> jr.nextString()
                        JsonToken.BEGIN_ARRAY -> {
                            jr.beginArray()
                            while (jr.hasNext()) consumeAll(jr)
                            jr.endArray()
                        }
                        JsonToken.BEGIN_OBJECT -> {
                            jr.beginObject()
                            while (jr.hasNext()) consumeAll(jr)
                            jr.endObject()
                        }
                        JsonToken.END_ARRAY -> jr.endArray()
                        JsonToken.END_OBJECT -> jr.endObject()
                        JsonToken.NUMBER -> jr.nextString()
                        JsonToken.BOOLEAN -> jr.nextBoolean()
                        // A member name is always followed by its value, so the value is consumed
                        // in the same call.
                        JsonToken.NAME -> {
                            jr.nextName()
                            consumeAll(jr)
                        }
                        JsonToken.NULL -> jr.nextNull()
                        JsonToken.END_DOCUMENT -> {}
                    }
                }
            }
        }
    }
}
