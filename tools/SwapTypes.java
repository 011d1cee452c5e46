// Build helper (run by tools/build-res.sh with `java tools/SwapTypes.java APK`): swaps resource
// type ids 0x01 and 0x04 of package 0x7f in a compiled resource APK. Debian's aapt (v1) insists
// that attr be type 0x01, while the committed R classes give anim 0x01 and attr 0x04, so the
// resources are compiled with the two swapped and swapped back here: in resources.arsc (type
// names, typeSpec and type chunk ids, reference values, bag parents and keys) and in every
// compiled XML (resource map and typed values).
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class SwapTypes {
    static int swapId(int id) {
        int pkgType = id >>> 16;
        if (pkgType == 0x7f01) return (id & 0xffff) | 0x7f040000;
        if (pkgType == 0x7f04) return (id & 0xffff) | 0x7f010000;
        return id;
    }

    static int swapType(int t) { return t == 1 ? 4 : t == 4 ? 1 : t; }

    // Res_value at off: size(2) res0(1) dataType(1) data(4)
    static void value(ByteBuffer b, int off) {
        int type = b.get(off + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) ref(b, off + 4);
    }

    static void ref(ByteBuffer b, int off) { b.putInt(off, swapId(b.getInt(off))); }

    static void arsc(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) packageChunk(b, pos);
            pos += size;
        }
    }

    static void packageChunk(ByteBuffer b, int pkg) {
        int typeStrings = pkg + b.getInt(pkg + 268);
        // swap the offsets of type names 1 and 4 (indices 0 and 3)
        int offs = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int a = b.getInt(offs), d = b.getInt(offs + 12);
        b.putInt(offs, d);
        b.putInt(offs + 12, a);
        int pos = pkg + (b.getShort(pkg + 2) & 0xffff), end = pkg + b.getInt(pkg + 4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0202) b.put(pos + 8, (byte) swapType(b.get(pos + 8)));
            if (type == 0x0201) typeChunk(b, pos);
            pos += size;
        }
    }

    static void typeChunk(ByteBuffer b, int t) {
        b.put(t + 8, (byte) swapType(b.get(t + 8)));
        int header = b.getShort(t + 2) & 0xffff, count = b.getInt(t + 12), start = t + b.getInt(t + 16);
        for (int i = 0; i < count; i++) {
            int o = b.getInt(t + header + 4 * i);
            if (o == -1) continue;
            int e = start + o, esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            if ((flags & 0x0001) == 0) { value(b, e + esize); continue; }
            ref(b, e + 8);
            int n = b.getInt(e + 12), m = e + esize;
            for (int k = 0; k < n; k++, m += 12) {
                ref(b, m);
                value(b, m + 4);
            }
        }
    }

    static void xml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + 8; p < pos + size; p += 4) ref(b, p);
            } else if (type == 0x0102) {
                int ext = pos + 16, start = b.getShort(ext + 8) & 0xffff;
                int asize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int k = 0; k < count; k++) value(b, ext + start + k * asize + 12);
            } else if (type == 0x0104) {
                value(b, pos + 20);
            }
            pos += size;
        }
    }

    public static void main(String[] args) throws Exception {
        Path apk = Path.of(args[0]), out = Path.of(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : java.util.Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                // resources.arsc stays uncompressed, as the runtime maps it
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zo.putNextEntry(n);
                zo.write(data);
                zo.closeEntry();
            }
        }
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
    }
}
