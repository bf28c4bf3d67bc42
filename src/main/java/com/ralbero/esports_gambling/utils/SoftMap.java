/*
 * Keeps a HashMap behind a SoftReference, so the garbage collector may drop every entry at once
 * under memory pressure. After that, get and containsKey behave as if the map were empty, and the
 * next put starts a new map.
 */
package com.ralbero.esports_gambling.utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftMap<K,V> {

    //软引用
    private SoftReference<HashMap<K,V>> innerMap=new SoftReference<HashMap<K,V>>(null);

    public V get(K key) {
        //在get的时候，如果没有，返回null，不要自动put
        HashMap<K,V> hashMap=innerMap.get();
        if(hashMap!=null)
            return hashMap.get(key);
        return null;
    }

    public void put(K key, V value) {
        HashMap<K,V> hashMap=innerMap.get();
        if(hashMap==null)
            innerMap=new SoftReference<HashMap<K, V>>(hashMap=new HashMap<K,V>());
        hashMap.put(key, value);
    }

    public boolean containsKey(K key) {
        HashMap<K,V> hashMap=innerMap.get();
        return hashMap!=null&&hashMap.containsKey(key);
    }

}
