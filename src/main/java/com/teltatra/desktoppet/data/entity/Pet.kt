package com.teltatra.desktoppet.data.entity

import android.os.Parcelable
import app.util.ByteTransformer
import app.util.ServerConfig
import app.util.StorageUtils
import kotlinx.parcelize.Parcelize
import java.io.File
import java.nio.charset.StandardCharsets

//name - 名称
//localName = 当地语言名
//description = 描述
//dataUrl = 数据url
//isLock = 是否锁定
//isVip = 是否vip
//listIcon  = 列表icon图
//thumbUrl = 缩略图地址
@Parcelize
data class Pet(
    var id:Int,
    var name:String,
    var localName:String?,
    var description:String,
    var dataUrl:String,
    var isLock:Boolean,
    var isVip:Boolean,
    var listIcon:String,
    var thumbUrl:String,
    var created:Long,
    var specialLock:Boolean = true,
    var special2Lock:Boolean = true,
    var haveSeenAd:Boolean = false,
    var isUpdateZipUrl:Boolean = false,
    var action:String?,
    var isLeft:Boolean = false,
    var type:String?,
):Parcelable{
    val thumb: String get() {
        // The literal local_sit selects a stored image: id 7 gives rootPath/7/sit/1.png.
        if (thumbUrl!="local_sit"){
            // Decoded prefix, each byte XOR-ed with every char of the key
            val head:String? = try {
                val bytes = ByteTransformer.transform("CRUVERJbTk4FFFZUDRtTDRJVGAxTTwINDhQFBxMODxVPDwQVTg=="
                    .toByteArray(charset("UTF-8")))
                var passArray = "pet".toCharArray()
                val passLen = passArray.size
                val contentLen = bytes.size
                // Each byte is XOR-ed with all three key chars in turn, so every position gets the
                // same combined mask.
                for (i in 0..contentLen-1){
                    for (j in 0..passLen-1){
                        bytes[i] = (bytes[i].toInt() xor passArray[j].toInt()).toByte()
                    }
                }
                String(bytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // If decoding throws, head is null and the configured server's base URL is the prefix.
            return (head ?: ServerConfig.baseUrl)+thumbUrl
        }else{
            return StorageUtils.baseDir()+File.separator+id+File.separator+"sit"+File.separator+"1.png"
        }
    }
}
