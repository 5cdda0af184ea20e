/*
 * Picks an image for upload, or removes a chosen one, by position.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter;

public interface ActImageCallBack{
  //上传图片选择一个图片
  void choiceImage(int position);
  //删除已选图片
  void deleteImage(int position);
}
