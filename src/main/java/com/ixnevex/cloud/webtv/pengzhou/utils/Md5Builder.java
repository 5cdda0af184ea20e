/*
 * Turns files and strings into lowercase hexadecimal digests. The getMD5 overloads take the
 * algorithm name from the caller and pass the digest bytes to byteToHexStringSingle, while
 * getFileMD5 and encode always use MD5 and format the bytes themselves. The digest methods catch
 * checked failures, print the stack trace and return a fallback instead of throwing: null from
 * getMD5 and getFileMD5, an empty string from encode.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5 签名工具类
 */
public class Md5Builder {

    /**
     * 获取文件的md5
     *
     * @param file
     * @param MessageDigestType
     * @return
     */
    public static String getMD5(File file, String MessageDigestType) {
        String result = null;
        MessageDigest md = null;
        FileInputStream fis = null;
        try {
            // Any algorithm name MessageDigest knows works here, such as SHA-256; an unknown name
            // ends in the catch and leaves the result null.
            md = MessageDigest.getInstance(MessageDigestType);// 设置生成的Md5格式
            fis = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length = -1;
            // The file is read in 2048-byte chunks, and only the first length bytes of each read
            // are hashed, so the last, partly filled buffer is handled correctly.
            while ((length = fis.read(buffer)) != -1) {
                md.update(buffer, 0, length);
            }
            byte[] b = md.digest();
            result = byteToHexStringSingle(b);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取string的md5
     *
     * @param message
     * @param MessageDigestType
     * @return
     */
    public static String getMD5(String message, String MessageDigestType) {

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(MessageDigestType);// 设置生成的Md5格式
            // Encoding as UTF-8 keeps the digest independent of the platform's default charset.
            byte[] b = md.digest(message.getBytes("utf-8"));
            return byteToHexStringSingle(b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将数组转化为单个小写十六进制字符串
     *
     * @param byteArray
     * @return
     */
    public static String byteToHexStringSingle(byte[] byteArray) {
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF maps a signed byte to 0..255. The byte 0x0A gives "a", which is
            // padded to "0a", and -1 gives "ff". So each byte yields exactly two characters, and a
            // 16-byte MD5 digest yields 32.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String getFileMD5(File file) {
        String value = null;
        // A directory or a missing path is never read, and the method returns null.
        if (file.isFile()) {
            FileInputStream in = null;
            byte[] buffer = new byte[8 * 1024];
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    //该对象通过使用 update（）方法处理数据
                    digest.update(buffer, 0, len);
                }
                // Signum 1 keeps the number positive. BigInteger drops leading zero bytes, so
                // %032x pads the result back to 32 digits.
                BigInteger bi = new BigInteger(1, digest.digest());
                //该对象通过使用 digest（）方法结束。 通过把它作为参数来转化成 16 进制
                value = String.format("%032x", bi);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static String encode(String str) {
        String re_md5 = "";
        // str.getBytes() uses the platform default charset, unlike getMD5(String, ...), so
        // non-ASCII text can give a different digest here.
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("md5");
            //计算后获得字节数组
            byte[] bytes = md.digest(str.getBytes());
            int i;
            //把数组每一字节换成16进制连成md5字符串
            StringBuilder buf = new StringBuilder();
            for (byte aByte : bytes) {
                i = aByte & 0xFF;
                String s = Integer.toHexString(i);
                if (s.length() == 1) {
                    buf.append("0" + s);
                } else {
                    buf.append(s);
                }
            }
            re_md5 = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re_md5;
    }

}
