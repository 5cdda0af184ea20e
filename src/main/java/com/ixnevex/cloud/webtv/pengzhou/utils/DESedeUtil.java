/*
 * Wraps the JCE DESede cipher in four helpers that encrypt or decrypt with a raw key, taking and
 * returning byte arrays or strings. Each of the four builds a SecretKeySpec from the key bytes,
 * gets a Cipher by algorithm name alone so the provider's defaults choose mode and padding, and
 * runs a single doFinal. Every exception is logged and becomes a null return. encodeUrl separately
 * produces a timestamped URL and stores the matching key in MyConfig.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DESedeUtil {
    // 定义加密算法，可用 DES,DESede,Blowfish
    private static final String Algorithm = "DESede";

    /**
     * 加密方法
     *
     * @param keybyte 加密密钥，长度为24字节
     * @param src 加密数据的字节数组
     * @return 加密后的字节数组，加密错误，返回NULL
     */
    public static byte[] encryptMode(byte[] keybyte, byte[] src) {
        // A key length the provider rejects fails in init with an InvalidKeyException, which the
        // generic catch turns into null.
        try {
            // 生成密钥
            SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
            // 创建加密对象
            Cipher cipher = Cipher.getInstance(Algorithm);
            // 初始化
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            // 加密，并返回
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            Log.i("error_decode", e.getMessage() == null ? "null" : e.getMessage());
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            Log.i("error_decode", e2.getMessage() == null ? "null" : e2.getMessage());
            e2.printStackTrace();
        } catch (Exception e3) {
            Log.i("error_decode", e3.getMessage() == null ? "null" : e3.getMessage());
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * 加密方法
     *
     * @param key     加密密钥，长度为24字节
     * @param javaSrc 加密数据的字符串
     * @return 加密后的字节数组，加密错误，返回NULL
     */
    public static byte[] encryptMode(String key, String javaSrc) {
        try {
            // 生成密钥
            byte[] keybyte = key.getBytes("UTF-8");
            byte[] src = javaSrc.getBytes("UTF-8");
            SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
            // 创建加密对象
            Cipher cipher = Cipher.getInstance(Algorithm);
            // 初始化
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            // 加密，并返回
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            Log.i("error_decode", e.getMessage() == null ? "null" : e.getMessage());
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            Log.i("error_decode", e2.getMessage() == null ? "null" : e2.getMessage());
            e2.printStackTrace();
        } catch (Exception e3) {
            Log.i("error_decode", e3.getMessage() == null ? "null" : e3.getMessage());
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * 解密函数
     *
     * @param keybyte 解密密钥，长度为24字节
     * @param src     加密后的缓冲区
     * @return 解密后的字节数组，解密错误，返回NULL
     */
    public static byte[] decryptMode(byte[] keybyte, byte[] src) {
        try {
            // 生成密钥
            SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
            // 解密
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e1) {
            Log.i("error_decode", e1.getMessage() == null ? "null" : e1.getMessage());
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            Log.i("error_decode", e2.getMessage() == null ? "null" : e2.getMessage());
            e2.printStackTrace();
        } catch (Exception e3) {
            Log.i("error_decode", e3.getMessage() == null ? "null" : e3.getMessage());
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * 解密函数
     *
     * @param key      解密密钥，长度为24字节
     * @param src      加密后的缓冲区
     * @return 字符串
     */
    public static String decryptMode(String key, byte[] src) {
        try {
            // 生成密钥
            byte[] keybyte = key.getBytes();
            SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
            // 解密
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // Any failure here returns null, so a caller cannot tell a bad key from bad data.
            return new String(cipher.doFinal(src));
        } catch (NoSuchAlgorithmException e1) {
            Log.i("error_decode", e1.getMessage() == null ? "null" : e1.getMessage());
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            Log.i("error_decode", e2.getMessage() == null ? "null" : e2.getMessage());
            e2.printStackTrace();
        } catch (Exception e3) {
            Log.i("error_decode", e3.getMessage() == null ? "null" : e3.getMessage());
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the shared MyConfig.codeKey on each call, so the stored key matches only the URL
     * from the most recent call. The key has the same 24-character form UserListModel builds
     * locally.
     */
    public static String encodeUrl(String url) {
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        MyConfig.codeKey = "Z5" + dTime + "I2863";
        return url + "?timestamp=" + dTime;
    }
}
