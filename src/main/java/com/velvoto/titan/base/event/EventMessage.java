/*
 * Carries one bus event: an optional EventType, the list of target classes that receivers compare
 * against, the sending class, and a string-keyed data map. Only the constructors taking an
 * EventType reject a null type; setType and the other constructors accept one.
 */
package com.velvoto.titan.base.event;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventMessage {
    private EventType type;
    private final HashMap<String, Object> mHashMap = new HashMap<>();
    private final ArrayList<Class> classes = new ArrayList<>();
    private Class class_from;

    public EventMessage() {}
    public EventMessage(EventType type) {
        if (type == null) {
            throw new NullPointerException("EventType == null");
        }
        this.type = type;
    }
    public EventMessage(EventType type, Class... toClass) {
        if (type == null) {
            throw new NullPointerException("EventType == null");
        }
        this.type = type;
        putClass(toClass);
    }

    public EventMessage(Class... to) {
        putClass(to);
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public void putClass(Class... to) {
        // A null array throws at the loop. A null element throws after the elements before it are
        // already added. Duplicates are kept.
        for (Class c : to) {
            if (c == null)
                throw new NullPointerException("class == null");
            classes.add(c);
        }
    }

    /**
     * Returns the live list, so a caller's changes alter the targets.
     */
    public ArrayList<Class> getClasses() {
        return classes;
    }

    public void setClass_from(Class class_from) {
        this.class_from = class_from;
    }

    public Class getClass_from() {
        return class_from == null ? EventActivity.class : class_from;
    }

    public boolean putData(String key, Object value) {
        try {
            mHashMap.put(key, value);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public Object getData(String key) {
        return mHashMap.get(key);
    }

}
