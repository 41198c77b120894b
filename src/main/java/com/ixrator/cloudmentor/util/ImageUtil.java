/*
 * Bitmap helpers for the app: they compress and scale images, load them from a content Uri, and
 * save, load and delete them by file name in the app's files directory or a cloudmentor subfolder
 * of its cache directory. Files written by saveToFiles are what loadLocalBitmap, deleteFile and
 * the two upload methods read by the same name. Uploads send multipart POSTs with
 * commons-httpclient to the host string resource plus a path and return the trimmed reply or a
 * fixed error text. downloadBitmap fetches with HttpURLConnection and writes a copy into the cache
 * directory. Failures in loading, saving and network calls are caught, logged and reported as
 * null, false or an error string.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixrator.cloudmentor.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * 图片相关工具类
 */
public final class ImageUtil{

	/**图片缓存管理器*/
	public static AsyncImageLoader cache = new AsyncImageLoader();
	
	/**
	 * 基本组件的图片压缩
	 */
	public static Bitmap compressBitmap(Context context,Bitmap bm) 
    {
        // JPEG quality for the shrink loop, which falls by 10 per pass and stops after quality 0.
        int options = 100;
        Bitmap bitmap;
        // A null input gives the default avatar drawable instead of null.
        if(bm!=null)
        {
        	 ByteArrayOutputStream baos = new ByteArrayOutputStream();
             // This first encoding at quality 100 only measures the size; if it is already small
             // enough the loop never runs and this encoding is decoded.
             bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
             // Integer division means anything up to 11263 bytes counts as 10 KB and ends the
             // loop. A 40 KB first encoding is re-encoded at 100, 90, 80 and so on until it fits
             // or quality 0 has been tried, so the result can still be over 10 KB.
             while (baos.toByteArray().length / 1024 > 10 && options >= 0) {
                 baos.reset();
                 bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
                 options -= 10;
             }
             ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
             // JPEG keeps the pixel dimensions, so the new bitmap has the same size as bm and only
             // loses quality.
             bitmap = BitmapFactory.decodeStream(isBm, null, null);
        }
        else
        	bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.button_avatar_normal);

        return bitmap;
    }
	
	
	
	/**从uri加载bitmap*/
	public static Bitmap getBitmapFromUri(Context context,Uri uri)
	{
		Bitmap bm=null;
		try {
			// Any failure, such as an unreadable Uri, is printed and gives null.
			bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(),uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bm;
	}
	
	/**
	 * 从应用私有文件目录加载图片
	 * @param context
	 * @param filename 文件名
	 * @return 加载的bitmap，文件不存在时返回null
	 */
	public final static Bitmap loadLocalBitmap(Context context,String filename)
	{
		Bitmap bitmap;
		// This is the same location that saveToFiles writes, getFilesDir plus the file name.
		String path = context.getFilesDir().toString() + "/" +filename;
		DebugLog.info("PicUtil", "GetLocalPic_path:"+path);
		try
		{ 			
			// Only a missing file reaches the catch; a file that exists but is not an image makes
			// decodeStream return null without an exception.
			bitmap = BitmapFactory.decodeStream(new FileInputStream(path));	
			DebugLog.info("PicUtil", "获取Rom图片成功");
		}catch(FileNotFoundException e)
		{
        	e.printStackTrace();
			DebugLog.info("PicUtil", "获取Rom图片失败");
			bitmap=null;
		}
		return 	bitmap;
	}
	
	/**
	 * 将图片缩放为200x100，不影响原来的图片
	 * @param bitmap 原图片
	 * @return 缩放后的新图片
	 */
	public final static Bitmap scaleBitmap(Bitmap bitmap)
	{
		 //获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = 200;
        int newHeight = 100;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Example: a 400x300 source gives factors 0.5 and about 0.333, so the result is always
        // 200x100 and the aspect ratio is not kept.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        // Filtering is on (the true argument), which smooths the resampled pixels.
        return newBitmap;
	}
	
	/**
	 * 向服务器上传私有文件目录中的图片，并发送uid
	 * @param context
	 * @param path 接口路径
	 * @param uploadFileName 文件名
	 * @param uid 用户id
	 * @return 服务器返回的内容或错误提示
	 */
	public final static String uploadAvatar(Context context,String path,String uploadFileName,String uid)
	{
		String data="";
		// The host resource and path are joined as plain strings, so exactly one of them should
		// supply the separating slash.
		String server=context.getString(R.string.host)+path;
		File path_file = context.getFilesDir();  
        // The file comes from the app's files directory, where saveToFiles stores images under the
        // same name.
        File uploadFile = new File(path_file,uploadFileName);  
        PostMethod filePost = new PostMethod(server);  
        try 
        {
        	filePost.setParameter("uid", uid);
             // The server gets the image under the form field name uploaded and the uid as a UTF-8
             // text part.
             Part[] parts =  
             {  
            		 new FilePart("uploaded", uploadFile),  
            		 new StringPart("uid", uid,"UTF-8")    //向服务端发送uid
            };  
            DebugLog.info("PicUtil", "uid:"+uid);
            filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));  
            HttpClient clients = new HttpClient();  
            // The 5000 ms limit covers only opening the connection, not waiting for the reply.
            clients.getHttpConnectionManager().getParams().setConnectionTimeout(5000);  
            // executeMethod blocks until the server answers, so callers must be on a background
            // thread on Android.
            int status = clients.executeMethod(filePost); 
            
            if (status == HttpStatus.SC_OK) 
            {
            	InputStreamReader in = new InputStreamReader(filePost.getResponseBodyAsStream(),"UTF-8");  
            	BufferedReader reader = new BufferedReader(in); 
            	StringBuffer buffer = new StringBuffer();
            	String line="";
            	// readLine drops line breaks, so a multi-line reply comes back joined into one
            	// line.
            	while((line = reader.readLine()) != null)
    			{                
    			    buffer.append(line);
    			}	
            	reader.close();
            	data = buffer.toString();
            	data=data.trim();
            	DebugLog.info("PicUtil", "data:"+data+",status:"+status);

            }else
        		data="服务器异常";
            
        }
        catch (Exception e) 
        {
        	// Any exception, including a missing upload file, which FilePart rejects when it is
        	// built, gives this network-error text instead of throwing.
        	data= "上传图片网络异常";
			e.printStackTrace();
		}
        finally
        {
        	// Runs on every path, so the connection is released whether the upload succeeded, got
        	// a bad status or threw.
        	filePost.releaseConnection();
        }
        
        DebugLog.info("PicUtil", "data:"+data);
        return data;
	}
	
	
	
	
	
	/**
	 * 向服务器上传图片,并传送图片编号
	 * @param context
	 * @param path        接口路径
	 * @param uploadFileName   文件名
	 * @param uid      用户id
	 * @param img      图片编号
	 * @return 服务器返回的内容或错误提示
	 */
	public final static String uploadImage(Context context,String path,String uploadFileName,String uid,String img)
	{
		// Works exactly like uploadAvatar except that the image number is sent as an extra img
		// text part.
		String data="";
		String server=context.getString(R.string.host)+path;
		File path_file = context.getFilesDir();  
        File uploadFile = new File(path_file,uploadFileName);  
        PostMethod filePost = new PostMethod(server);  
        try 
        {
        	filePost.setParameter("uid", uid);
             Part[] parts =  
             {  
            		 new FilePart("uploaded", uploadFile),  
            		 new StringPart("uid", uid,"UTF-8"),//向服务端发送uid
            		 new StringPart("img", img,"UTF-8")//向服务端发送图片编号
            };  
            DebugLog.info("PicUtil", "uid:"+uid);
            filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));  
            HttpClient clients = new HttpClient();  
            clients.getHttpConnectionManager().getParams().setConnectionTimeout(5000);  
            // Like uploadAvatar, this blocks with only a 5000 ms connect limit, so it must run off
            // the main thread.
            int status = clients.executeMethod(filePost); 
            
            if (status == HttpStatus.SC_OK) 
            {
            	InputStreamReader in = new InputStreamReader(filePost.getResponseBodyAsStream(),"UTF-8");  
            	BufferedReader reader = new BufferedReader(in); 
            	StringBuffer buffer = new StringBuffer();
            	String line="";
            	while((line = reader.readLine()) != null)
    			{                
    			    buffer.append(line);
    			}	
            	reader.close();
            	data = buffer.toString();
            	data=data.trim();
            	DebugLog.info("PicUtil", "data:"+data+",status:"+status);

            }else
        		data="服务器异常";
            
        }
        catch (Exception e) 
        {
        	data= "上传图片网络异常";
			e.printStackTrace();
		}
        finally
        {
        	filePost.releaseConnection();
        }
        
        DebugLog.info("PicUtil", "data:"+data);
        return data;
	}
	
	
	
	/**	
	 * 用户图片保存Rom 
	 * @param context
	 * @param photo Bitmap类型的图像
	 * @param filename 保存文件名
	 * @return 图片保存成功返回true，否则返回false
	 */	
	public final static boolean saveToFiles(Context context,Bitmap photo,String filename)
	{
		try{
			File path = context.getFilesDir();   //获取应用私有文件目录
			DebugLog.info("PicUtil", "path:"+path);
			File file = new File(path,filename);
			// FileOutputStream truncates any existing file of this name, so saving again replaces
			// the old image.
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));                                                    
			// The image is always written as JPEG at full quality, whatever extension the file
			// name has.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos); 
			bos.flush();
			bos.close();
			DebugLog.info("PicUtil", "图片保存Rom成功");
			return true;
		}catch(IOException e)
		{
			e.printStackTrace();
			DebugLog.info("PicUtil", "图片保存Rom失败");
			return false;
		}

	}
	
	/**
	 * 删除私有文件目录中的图片
	 * @param filename 文件名
	 */
	public final static void deleteFile(Context context,String filename)
	{
		File path = context.getFilesDir(); 
        File file = new File(path,filename);  
        // A missing file is skipped with no log and no error.
        if(file.exists())  
        {  
        	DebugLog.info("PicUtil", "注销图片删除成功");
            file.delete();  
        }  
	}
	
	
	/**	
	 * 用户图片保存Rom缓存
	 * @param context
	 * @param photo Bitmap类型的图像
	 * @param filename 保存文件名
	 * @return 图片保存成功返回true，否则返回false
	 */	
	public final static boolean saveToCache(Context context,Bitmap photo,String filename){
			try{
	            // getCacheDir already exists, so mkdir only has to create the single cloudmentor
	            // level.
	            String path=context.getCacheDir()+"/cloudmentor/";					
				DebugLog.info("PicUtil", "path:"+path);
				File file_path=new File(path);
				if(!file_path.exists())
					file_path.mkdir();
				// The same cloudmentor path is what loadFromCache reads.
				File file= new File(path+filename);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));                                                    
				photo.compress(Bitmap.CompressFormat.JPEG, 100, bos); 
				bos.flush();
				bos.close();
				DebugLog.info("PicUtil", "图片保存Rom缓存成功");
				return true;
			}catch(IOException e)
			{
				DebugLog.info("PicUtil", "图片保存Rom缓存失败");
				e.printStackTrace();
				return false;
			}
	}
	
	
	
	/**
	 * 从Rom缓存加载用户图片
	 * @param context
	 * @param filename
	 * @return 返回加载的bitmap
	 */
	public final static Bitmap loadFromCache(Context context,String filename)
	{
		Bitmap bitmap;
		String path = context.getCacheDir()+"/cloudmentor/";	
		DebugLog.info("PicUtil", "path:"+path);
		try
		{ 
			// As with loadLocalBitmap, a missing file gives null through the catch and a non-image
			// file gives null from decodeStream.
			bitmap = BitmapFactory.decodeStream(new FileInputStream(path+filename));	
			DebugLog.info("PicUtil", "获取Rom图片成功");
		}catch(FileNotFoundException e)
		{
        	e.printStackTrace();
			DebugLog.info("PicUtil", "获取Rom图片失败");
			bitmap=null;
		}
		return 	bitmap;
	}
	
	
	
	/**
	 * 从服务器下载图片，并保存到缓存目录
	 * @param context
	 * @param filename
	 * @return 下载的bitmap，失败时返回null
	 */
	public final static Bitmap downloadBitmap(Context context,String filename)
	{
		// The file name is a server-relative path appended to the host resource.
		String path = context.getString(R.string.host)+filename;
		DebugLog.info("PicUtil", "path:"+path);
		Bitmap bitmap=null;
		// Example: a host value plus "img/u1.jpg" is cached as u1.jpg directly in getCacheDir, not
		// in the cloudmentor subfolder that saveToCache and loadFromCache use.
		File file = new File(context.getCacheDir(), path.substring(path.lastIndexOf("/") + 1));
		try
		{  
		   URL url = new URL(path);  
		    // 打开一个HttpURLConnection连接   
		    HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();   
		    // 设置请求方式、请求头和连接超时时间   
		    urlConn.setRequestMethod("GET");   
		    urlConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");   
		    // The 5 second limit bounds only the connect phase.
		    urlConn.setConnectTimeout(5 * 1000);   
		    //开始连接
		    int code=urlConn.getResponseCode();   
		    DebugLog.info("PicUtil", "返回码code"+code);   
		    if(code==HttpURLConnection.HTTP_OK)
		    {    
				InputStream inStream = urlConn.getInputStream();  
				DebugLog.info("PicUtil", "读入内存...."+inStream.toString());   
				//使用一个输入流从buffer里把数据读取出来  
				BitmapFactory.Options options = new BitmapFactory.Options();   
				options.inJustDecodeBounds = true;  
				// A sample size of 1 decodes the image at full resolution.
				options.inSampleSize = 1;    
				options.inJustDecodeBounds = false;    
				bitmap = BitmapFactory.decodeStream(inStream,null,options);  
				DebugLog.info("PicUtil","数据错误1bitmap..." + bitmap);
				FileOutputStream fout = new FileOutputStream(file);     
				// If decoding gave null, this call throws, the catch logs the failure and the null
				// bitmap is returned.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);  
				DebugLog.info("PicUtil", "成功获取BitMap:");   
		        fout.flush();  
		        fout.close();  
		    }
		    else
		    {
		    	DebugLog.info("PicUtil","返回码错误" );
		    	// A non-200 response writes no cache file and returns null.
		    	bitmap=null;
		    }
		}catch(Exception e)
		{
			DebugLog.info("PicUtil","请求异常" );
			e.printStackTrace();
		}   
		return bitmap;	 	
	}
}
