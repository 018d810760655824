package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.leon.channel.common.verify.ApkSignatureSchemeV2Verifier;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 渠道信息读取（APK 签名块 / ZIP 注释）及几个小工具。
 */
public class ResourceUtils {

    /**
     * 已读取的渠道号，未读取时为 null。
     */
    public static String channel;

    private static final int EOCD_SIG = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /**
     * 返回 ZIP 中央目录之前的 APK 签名块（含首尾的长度字段）。
     */
    public static ByteBuffer getApkSigningBlock(File apk)
            throws IOException, ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                throw new IOException("Not a ZIP file: " + apk);
            }
            long centralDirOffset = readUInt32(raf, eocd + 16);
            if (centralDirOffset < 32) {
                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                        "APK too small for APK Signing Block");
            }
            ByteBuffer footer = readBytes(raf, centralDirOffset - 24, 24);
            long sizeInFooter = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                        "No APK Signing Block before ZIP Central Directory");
            }
            long totalSize = sizeInFooter + 8;
            long blockOffset = centralDirOffset - totalSize;
            if (sizeInFooter < 24 || blockOffset < 0 || totalSize > Integer.MAX_VALUE) {
                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                        "APK Signing Block size out of range: " + sizeInFooter);
            }
            ByteBuffer block = readBytes(raf, blockOffset, (int) totalSize);
            if (block.getLong(0) != sizeInFooter) {
                throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException(
                        "APK Signing Block sizes in header and footer do not match");
            }
            return block;
        }
    }

    /**
     * 解析签名块中的 ID-值对，键为 ID，值为对应的内容。
     */
    public static Map<Integer, ByteBuffer> getIdValueMap(ByteBuffer apkSigningBlock) {
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        ByteBuffer block = apkSigningBlock.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int end = block.capacity() - 24;
        int pos = 8;
        while (pos + 12 <= end) {
            long length = block.getLong(pos);
            if (length < 4 || length > end - pos - 8) {
                break;
            }
            int id = block.getInt(pos + 8);
            block.position(pos + 12);
            block.limit(pos + 8 + (int) length);
            idValues.put(id, block.slice());
            block.clear();
            pos += 8 + (int) length;
        }
        return idValues;
    }

    /**
     * 读取 ZIP 注释中的渠道号，没有注释时返回 null。
     */
    public static String readZipCommentChannel(File apk) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                throw new IOException("Not a ZIP file: " + apk);
            }
            int commentLength = readUInt16(raf, eocd + 20);
            if (commentLength == 0) {
                return null;
            }
            ByteBuffer comment = readBytes(raf, eocd + EOCD_MIN_SIZE, commentLength);
            return new String(comment.array(), StandardCharsets.UTF_8).trim();
        }
    }

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static long findEocd(RandomAccessFile raf) throws IOException {
        long fileSize = raf.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxCommentSize = (int) Math.min(fileSize - EOCD_MIN_SIZE, 0xffff);
        ByteBuffer tail = readBytes(raf, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            int pos = tail.capacity() - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(pos) == EOCD_SIG && (tail.getShort(pos + 20) & 0xffff) == commentLength) {
                return fileSize - EOCD_MIN_SIZE - commentLength;
            }
        }
        return -1;
    }

    private static ByteBuffer readBytes(RandomAccessFile raf, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        raf.seek(offset);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static long readUInt32(RandomAccessFile raf, long offset) throws IOException {
        return readBytes(raf, offset, 4).getInt(0) & 0xffffffffL;
    }

    private static int readUInt16(RandomAccessFile raf, long offset) throws IOException {
        return readBytes(raf, offset, 2).getShort(0) & 0xffff;
    }
}
