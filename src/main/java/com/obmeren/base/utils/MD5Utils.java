/*
 * Hashes a string with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.obmeren.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static final String ALGORITHM_MD5 = "MD5";
    private static final String UTF_8 = "UTF-8";

    /**
     * 使用MD5算法对字符串进行摘要，得到32位小写的十六进制字符串
     * @param str，要处理的字符串
     * @return 摘要后的字符串
     */
    public static final String MD5_32bit(String str){
        String reStr = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(ALGORITHM_MD5);
            // A null str throws NullPointerException here, and it is not caught.
            md5.update(str.getBytes(UTF_8));
            byte[] bytes = md5.digest();
            //将byte数组转换后的字符串放入stringbuffer中
            StringBuffer stringBuffer = new StringBuffer("");
            int temp = 0;
            for(int i=0; i<bytes.length; i++){
                // 转换成正的十六进制
                temp = bytes[i];
                // Bytes are signed, so negatives are shifted into 0..255: -1 becomes 255 and
                // prints as ff, while 5 is padded to 05 to keep two digits per byte.
                if(temp < 0) temp+=256;
                //当转换后的十六进制小于16，在前面补0
                if(temp < 16) stringBuffer.append("0");
                reStr = Integer.toHexString(temp);
                stringBuffer.append(reStr);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; both can only be thrown before the loop, so reStr
        // still holds its initial value.
        return reStr;
    }
    
    

}
