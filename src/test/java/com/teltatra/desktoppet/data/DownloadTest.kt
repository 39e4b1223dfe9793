/*
 * Exercises downloadAndUnzip against the local PetServer. A download is stored as <id>.zip in the
 * storage base dir and unzipped into a folder named by the id. The largest frame size is recorded
 * in PetMaxSizeDao and the zip is deleted. The download helper polls downloadState until it is a
 * Failure or reaches 100, so each test reads a settled state. Other cases cover a 404, a zip
 * truncated on disk that must resume, a server that ignores the range header, and GBK-encoded
 * entry names unzipped directly through UnzipThread.
 */
package com.teltatra.desktoppet.data

import app.dao.PetMaxSizeDao
import app.repository.PetDownloadConfig
import app.service.UnzipListener
import app.service.UnzipThread
import app.util.StorageUtils
import app.viewmodel.DownloadViewModel
import com.teltatra.common.model.Resource
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import petserver.PetServer
import java.io.File
import java.net.URL
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val server = PetServer.start()
    private val koin = startAppKoin()
    private val maxSizes = koin.get<PetMaxSizeDao>()
    private val vm = koin.get<DownloadViewModel>()

    @After
    fun tearDown() {
        stopAppKoin()
        PetServer.stop()
    }

    /**
     * Takes the view model as a parameter so a test can pass one built on its own OkHttpClient;
     * the URL is built from the id, so id 404 asks the server for zips/404.zip.
     */
    private fun download(id: Int, vm: DownloadViewModel = this.vm): Resource<Int> {
        vm.downloadAndUnzip(server + "zips/$id.zip", id)
        // Ends only on Failure or exactly 100; progress stuck below 100 keeps polling until
        // waitFor times out.
        waitFor { vm.downloadState.value.let { it is Resource.Failure || it?.data == 100 } }
        return vm.downloadState.value!!
    }

    @Test
    fun aDownloadWritesTheFramesAndTheMaxSizeAndRemovesTheZip() {
        assertEquals(100, download(9999).data)
        val dir = File(StorageUtils.baseDir(), "9999")
        assertTrue(File(dir, "sit/1.png").isFile && File(dir, "bounce/7.png").isFile && File(dir, "scence_eat/1.png").isFile)
        // the 96 px scene and background images are not measured, only the 64 px frames
        assertEquals(64, maxSizes.getMaxSize(9999))
        assertFalse(File(StorageUtils.baseDir(), "9999.zip").exists())
    }

    @Test
    fun aDownloadTheServerAnswersWith404EndsInFailure() {
        assertTrue(download(404) is Resource.Failure)
        // A failed download stores no max size, which the DAO reports as 0.
        assertEquals(0, maxSizes.getMaxSize(404))
    }

    @Test
    fun aPartlyDownloadedZipResumes() {
        // Cutting the real zip to its first 1500 bytes leaves an interrupted download on disk, so
        // downloadAndUnzip must fetch the rest and still end with a valid archive.
        val part = URL(server + "zips/1.zip").readBytes().copyOf(1500)
        File(StorageUtils.baseDir(), "1.zip").writeBytes(part)
        assertEquals(100, download(1).data)
        assertTrue(File(StorageUtils.baseDir(), "1/dragging/5.png").isFile)
        assertEquals(64, maxSizes.getMaxSize(1))
    }

    @Test
    fun aPartlyDownloadedZipIsReplacedWhenTheServerSendsItWhole() {
        File(StorageUtils.baseDir(), "1.zip").writeBytes(URL(server + "zips/1.zip").readBytes().copyOf(1500))
        // a server that ignores the range answers 200 with the whole zip
        val client = koin.get<OkHttpClient>().newBuilder().addInterceptor { it.proceed(it.request().newBuilder().removeHeader("range").build()) }.build()
        // The view model is built by hand around the range-stripping client, because the one Koin
        // provides would keep sending the range header.
        assertEquals(100, download(1, DownloadViewModel(PetDownloadConfig(client))).data)
        assertTrue(File(StorageUtils.baseDir(), "1/dragging/5.png").isFile)
    }

    @Test
    fun aZipWithGbkNamesUnzips() {
        val zip = File(StorageUtils.baseDir(), "8.zip")
        // Writes the zip locally with GBK-encoded names, one directory entry and one 2000-byte
        // file, so no server is involved.
        ZipOutputStream(zip.outputStream(), Charset.forName("GBK")).use { it.putNextEntry(ZipEntry("宠物/")); it.putNextEntry(ZipEntry("宠物/1.png")); it.write(ByteArray(2000)) }
        var finished = false
        UnzipThread(zip.path, File(StorageUtils.baseDir(), "8").path, object : UnzipListener {
            override fun onStart() {}
            override fun onProgress(progress: Int) {}
            override fun onError() {}
            override fun onFinish(maxSize: Int) { finished = true }
        }).run()
        assertTrue(finished && File(StorageUtils.baseDir(), "8/宠物/1.png").length() == 2000L)
    }
}
