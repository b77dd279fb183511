/*
 * Carries an EventType, a list of target classes and a named data map from a sender to EventClass
 * listeners, which check getClasses to decide whether to handle it. Constructors that take a type
 * reject null. putClass rejects null entries but keeps duplicates.
 */
package com.fenvilor.mylibrary.base.event;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * eventbus传递的类
 */

public final class EventMessage {
    private EventType type;

    private HashMap<String, Object> mHashMap = new HashMap<String, Object>();

    /**
     * EventClass.onEventMainThread reads this list, and getClasses returns this same list object,
     * not a copy.
     */
    private final ArrayList<Class> classes = new ArrayList<Class>();

    private Class class_from;

    public EventMessage() {
    }

    public EventMessage(EventType type) {
        if (type == null) {
            throw new NullPointerException("EventType == null");
        }
        this.type = type;
    }

    public EventMessage(EventType type, Class... classes) {
        if (type == null) {
            throw new NullPointerException("EventType == null");
        }
        this.type = type;
        putClass(classes);
    }


    public EventMessage(Class... classes) {
        putClass(classes);
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public void putClass(Class... classes) {
        for (Class aClass : classes) {
            // A null class throws, and classes added before it in the same call stay in the list.
            if (aClass == null) throw new NullPointerException("class == null");
            this.classes.add(aClass);
        }
    }

    public ArrayList<Class> getClasses() {
        return classes;
    }

    public void setClass_from(Class class_from) {
        this.class_from = class_from;
    }

    /**
     * Falls back to EventActivity.class when no sender was set.
     */
    public Class getClass_from() {
        return class_from == null ? EventActivity.class : class_from;
    }

    public boolean putData(String name, Object object) {
        boolean success = false;
        try {
            mHashMap.put(name, object);
            success = true;
        } catch (Exception ignored) {
        }
        return success;
    }

    public Object getData(String name) {
        return mHashMap.get(name);
    }
}
