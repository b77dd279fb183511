/*
 * Keeps Serializable objects by name in one process-wide instance. saveObject puts a soft
 * reference in memory and writes the object with Java serialization to a file of that name.
 * loadObject tries memory first, then reads the file and puts the result back in memory. Every
 * public method is synchronized, so threads do not interleave map updates or file access. init
 * must be called with "file" before any save or load, because file paths are built from that
 * folder.
 */
package com.velvoto.titan.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Two-level cache of objects saved under a name: soft references in memory, which the system may
 * drop when memory runs low, over one file per name on disk. init makes the disk folders, one per
 * kind ("bitmap", "file") under the app's cache folder; objects go into the "file" folder.
 */
public class SoftAndDiskLruCache {
    /**
     * Objects are stored only under the folder that init registered with this name.
     */
    private static final String FILE_DIR = "file";
    private static SoftAndDiskLruCache instance;

    /**
     * An entry stays in the map after the system clears its referent, so a stale entry just reads
     * as null and the load falls back to disk.
     */
    private final Map<String, SoftReference<Object>> memory = new HashMap<>();
    /**
     * One folder per name given to init; calling init again with the same name replaces the entry
     * with an equal File.
     */
    private final Map<String, File> dirs = new HashMap<>();

    private SoftAndDiskLruCache() {
    }

    /**
     * Created on first call; the static synchronization keeps two threads from each making an
     * instance.
     */
    public static synchronized SoftAndDiskLruCache getInstance() {
        if (instance == null) {
            instance = new SoftAndDiskLruCache();
        }
        return instance;
    }

    /**
     * The folder is made under the app's cache dir if it is missing, and is then registered under
     * uniqueName for later path lookups.
     */
    public synchronized void init(Context context, String uniqueName) {
        File dir = new File(context.getCacheDir(), uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dirs.put(uniqueName, dir);
    }

    /**
     * Path of the disk file an object saved under fileName lives in; the file exists only once one
     * has been saved.
     */
    public synchronized String getFilesPath(String fileName) {
        // Without a prior init(context, "file"), dirs.get returns null, and File with a null
        // parent resolves the name against the working directory instead.
        return new File(dirs.get(FILE_DIR), fileName).getAbsolutePath();
    }

    public synchronized void saveObject(String fileName, Serializable obj) {
        // Memory is updated before the disk write, so if the write fails, loadObject still returns
        // obj until the system clears it; after that the disk file decides.
        memory.put(fileName, new SoftReference<Object>(obj));
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so saving again under the same name
            // replaces the earlier object.
            out = new ObjectOutputStream(new FileOutputStream(getFilesPath(fileName)));
            out.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out stays null when opening the file failed. Closing in finally releases the file
            // even when writeObject throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The object saved under fileName, from memory when it is still held there, else read back
     * from its disk file; null when there is none.
     */
    public synchronized Object loadObject(String fileName) {
        SoftReference<Object> ref = memory.get(fileName);
        // ref is null when nothing was saved or loaded under this name in this process, and
        // ref.get() is null once the system has cleared it.
        Object obj = ref == null ? null : ref.get();
        if (obj != null) {
            return obj;
        }
        File file = new File(getFilesPath(fileName));
        // A missing file returns null without opening any stream.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            obj = in.readObject();
            // Caches the read object so the next call under this name skips the disk while the
            // reference holds.
            memory.put(fileName, new SoftReference<Object>(obj));
            return obj;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
