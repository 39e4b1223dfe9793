/*
 * Builds a custom pet from DIY templates by pasting a chosen image onto every frame image under
 * folder 9999 and saving the results under folder 8888. fetchDiyPetData and updatePet run suspend
 * work as flows, and updatePet hands each template to UpdatePetCoroutine. generateDiyPic first
 * clears the old 8888 row and folder, then composites and saves each frame while reporting
 * progress through notify. Last, it copies row 9999 and its max size to id 8888.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import api.PetApi
import com.teltatra.desktoppet.data.entity.PetMaxSize
import app.dao.PetDao
import app.dao.PetMaxSizeDao
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import retrofit2.Retrofit
import app.prefs.AppPreferences
import app.util.StorageUtils
import com.blankj.utilcode.util.FileUtils
import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.data.vo.PetVO
import helper.FlowHelper
import kotlinx.coroutines.flow.Flow

class DiyPetRepository(
  private val retrofit: Retrofit,
  val petDao: PetDao,
  private val maxSizeDao: PetMaxSizeDao,
) {
  private val baseDir: String = StorageUtils.baseDir()

  val petApi by lazy { retrofit.create(PetApi::class.java) }

  /** The DIY templates from the server; any error comes back as Resource.Failure. */
  fun fetchDiyPetData(): Flow<Resource<PetVO>> = FlowHelper.fromSuspend { FetchDiyPetDataSuspend(this)() }

  /** Stores each template as UpdatePetCoroutine does; the flow emits once all are stored. */
  fun updatePet(petVO: PetVO): Flow<Unit> = FlowHelper.fromSuspend { petVO.forEach { UpdatePetCoroutine(this, it)() } }

  fun updatePetData(petVO: PetVO) = updatePet(petVO)

  /**
   * 计算图片的角度，然后根据图片角度居中放图
   */
  public fun generateDiyPic(
    selectImage: Bitmap,
    notify: (process: Int) -> Unit,
  ) {
    // 重置取消标记，生成过程中被置为 true 时中止
    AppPreferences.diyCancelled = false
    // Progress starts at 10, stays at or below 95 during the loop, and reaches 100 only after the
    // 8888 row is written.
    notify(10)
    val folders = baseDir + File.separator + 9999
    val imageFolderFile = FileUtils.getFileByPath(folders)
    // The listing is recursive, so its entries include directories as well as files; the loop uses
    // directory entries only to set folderName.
    var childrenFiles = FileUtils.listFilesInDir(imageFolderFile, true)
    // 提前删除要生成的文件夹防止出现歧义
    petDao.getById(8888)?.run(petDao::delete)

    // Removes the whole 8888 output folder, so frames from an earlier run cannot stay mixed with
    // the new ones.
    FileUtils.delete(
      baseDir + File.separator +8888
    )

    var folderName = ""
    childrenFiles.forEachIndexed { index, file ->
      if (AppPreferences.diyCancelled) {
        // forEachIndexed is inline, so this return leaves generateDiyPic itself: no 8888 row is
        // inserted and notify(100) is never sent.
        return
      }
      if (file.isFile) {
        val bitmap = BitmapFactory.decodeFile(file.path)
        val centerX = bitmap.width / 2
        val centerY = bitmap.height / 2

        val composite = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
        val canvas = Canvas(composite)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // 找出标记绿色像素的包围框
        var minX = Int.MAX_VALUE
        var maxX = Int.MIN_VALUE
        var minY = Int.MAX_VALUE
        var maxY = Int.MIN_VALUE
        // Every pixel is checked for an exact colour match, and the box spans all matches; for
        // example, matches at x 40..120 and y 30..90 give the centre (80, 60).
        for (x in 0 until composite.width) {
          for (y in 0 until composite.height) {
            val pixel = composite.getPixel(x, y)
            if (pixel == Color.rgb(86, 178, 57)) {
              minX = min(minX, x)
              maxX = max(maxX, x)
              minY = min(minY, y)
              maxY = max(maxY, y)
            }
          }
        }
        val centerXNew = (maxX - minX) / 2 + minX
        val centerYNew = (maxY - minY) / 2 + minY
        // 新旧X，Y坐标构造直角三角形：返回角度是斜边和当前数据宽的角度
        val radians = atan2((centerY - centerYNew).toDouble(), (centerX - centerXNew).toDouble())
        // 弧度转角度
        val angle = radians * 180 / Math.PI

        val matrix = Matrix()
        // The square side is the longer box edge plus 10, so an 80x60 box gives 90 and the chosen
        // image is stretched to 90x90 before it is rotated.
        val side = (max(maxX - minX, maxY - minY) + 10).toFloat()
        matrix.postScale(side / selectImage.width, side / selectImage.height)
        // For a 200x200 frame with the marker centred at (100, 50), the angle is 90 degrees and
        // the face gets no rotation; a marker centred at (50, 100) gives 0 degrees and a -90
        // degree rotation.
        matrix.postRotate(angle.toFloat() - 90)
        val face = Bitmap.createBitmap(selectImage, 0, 0, selectImage.width, selectImage.height, matrix, false)

        // face grows when rotated, so it is centred on the marker using its own rotated size.
        canvas.drawBitmap(
          face,
          (centerXNew - face.width / 2).toFloat(),
          (centerYNew - face.height / 2).toFloat(),
          Paint()
        )

        // The output mirrors the input layout: baseDir/8888/<last directory name seen>/<frame file
        // name>.
        val realFilePath = baseDir + File.separator +8888 + File.separator + folderName + File.separator + file.name
        // 以 PNG 保存合成后的图片
        val saveFile = FileUtils.getFileByPath(realFilePath)
        if (composite.width == 0 || composite.height == 0) {
          Log.e("ImageUtils", "bitmap is empty.")
        } else if (composite.isRecycled) {
          Log.e("ImageUtils", "bitmap is recycled.")
        } else {
          // True only when any old file was absent or deleted, the parent folders exist or were
          // made, and createNewFile succeeded; an IOException counts as false and is only logged.
          val created = if (saveFile != null && (!saveFile.exists() || saveFile.delete()) && FileUtils.createOrExistsDir(saveFile.parentFile)) {
            try {
              saveFile.createNewFile()
            } catch (e: IOException) {
              e.printStackTrace()
              false
            }
          } else {
            false
          }
          if (!created) {
            Log.e("ImageUtils", "create or delete file <$saveFile> failed.")
          } else {
            var stream: OutputStream? = null
            try {
              stream = BufferedOutputStream(FileOutputStream(saveFile))
              composite.compress(Bitmap.CompressFormat.PNG, 100, stream)
            } catch (e: IOException) {
              e.printStackTrace()
            } finally {
              try {
                stream?.close()
              } catch (e: IOException) {
                e.printStackTrace()
              }
            }
          }
        }
        // The index counts all entries, directories included: index 5 of 20 gives 10 + 25 = 35,
        // and index 19 gives 105, which is clamped to 95.
        var process = 10 + (index.toFloat() / childrenFiles.size) * 100
        if (process > 95) {
          process = 95f
        }
        notify(process.toInt())
      } else {
        // Later files are written under this directory name until the next directory entry
        // replaces it.
        folderName = file.name
      }
    }
    // 更新默认pet到新的数据
    petDao.getById(9999).let { defaultPet ->
      petDao.insert(defaultPet!!.apply {
        // Row 8888 was deleted at the start, so this inserts a copy of row 9999 under id 8888 with
        // its own thumbUrl.
        id = 8888
        thumbUrl = "local_sit"
      })
      // The new pet reuses the max size stored for 9999.
      maxSizeDao.insert(PetMaxSize(8888, maxSizeDao.getMaxSize(9999)))
    }
    notify(100)
  }
}
