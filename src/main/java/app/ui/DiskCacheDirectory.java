/*
 * Disk-backed response cache. Each key is stored in one file named from the key's hashes. The file
 * holds the key, etag, four timestamps, the headers, and then a length-prefixed data block. An
 * in-memory index of file sizes is kept in access order with a running total, and put evicts the
 * eldest files until the total is at most 5 MiB. All public methods are synchronized, so the index
 * and the total change together.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache with one file per key under the root directory, holding the entry's header fields and
 * then its data. Least recently used files are pruned once the total passes about 5 MB.
 */
public final class DiskCacheDirectory implements Cache {

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    private static final long MAX_BYTES = 5 * 1024 * 1024;

    private final File root;

    // Key to file size in access order, so the first is the least recently used.
    private final LinkedHashMap<String, Long> sizes = new LinkedHashMap<>(16, 0.75f, true);

    /**
     * Sum of the sizes in the index, kept in step by putSize and by every removal.
     */
    private long totalBytes;

    public DiskCacheDirectory(File root) {
        this.root = root;
    }

    @Override
    public synchronized void initialize() {
        this.root.mkdirs();
        File[] files = this.root.listFiles();
        // listFiles gives null when the root isn't a readable directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                try {
                    // Reads only the stored key to rebuild the index; a file whose key can't be
                    // read is deleted.
                    putSize(in.readUTF(), file.length());
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized Entry get(String key) {
        // This lookup also marks the key as most recently used.
        if (this.sizes.get(key) == null) {
            return null;
        }
        File file = fileFor(key);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            try {
                // A different stored key means another key hashed to the same file name, so this
                // is a miss and the other entry is left alone.
                if (!key.equals(in.readUTF())) {
                    return null;
                }
                Entry entry = new Entry();
                String etag = in.readUTF();
                // An empty string on disk stands for a null etag, matching put.
                entry.etag = etag.isEmpty() ? null : etag;
                entry.serverDate = in.readLong();
                entry.lastModified = in.readLong();
                entry.ttl = in.readLong();
                entry.softTtl = in.readLong();
                Map<String, String> headers = new HashMap<>();
                for (int i = in.readInt(); i > 0; i--) {
                    headers.put(in.readUTF(), in.readUTF());
                }
                entry.responseHeaders = headers;
                entry.data = new byte[in.readInt()];
                in.readFully(entry.data);
                return entry;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            file.delete();
            // The index entry is dropped along with the file, and its size is taken off the total.
            this.totalBytes -= this.sizes.remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        File file = fileFor(key);
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            try {
                out.writeUTF(key);
                // Null is written as the empty string because writeUTF can't take null.
                out.writeUTF(entry.etag == null ? "" : entry.etag);
                out.writeLong(entry.serverDate);
                out.writeLong(entry.lastModified);
                out.writeLong(entry.ttl);
                out.writeLong(entry.softTtl);
                out.writeInt(entry.responseHeaders.size());
                for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                    out.writeUTF(header.getKey());
                    out.writeUTF(header.getValue());
                }
                out.writeInt(entry.data.length);
                out.write(entry.data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
            return;
        }
        // An overwrite replaces the old size: 100 bytes rewritten as 300 raises the total by 200.
        putSize(key, file.length());
        Iterator<Map.Entry<String, Long>> eldest = this.sizes.entrySet().iterator();
        // The iterator starts at the least recently used key. At 5.3 MB with a 0.4 MB eldest file,
        // one removal brings the total to 4.9 MB and stops the loop.
        while (this.totalBytes > MAX_BYTES && eldest.hasNext()) {
            Map.Entry<String, Long> next = eldest.next();
            fileFor(next.getKey()).delete();
            this.totalBytes -= next.getValue();
            eldest.remove();
        }
    }

    private void putSize(String key, long size) {
        Long old = this.sizes.put(key, size);
        this.totalBytes += size - (old == null ? 0 : old);
    }

    // File name from the hash codes of the key's two halves.
    private File fileFor(String key) {
        // A 7-character key gives a half of 3, so the first 3 and the last 4 characters are hashed
        // separately.
        int half = key.length() / 2;
        return new File(this.root, Integer.toHexString(key.substring(0, half).hashCode()) + Integer.toHexString(key.substring(half).hashCode()));
    }
}
