/*
 * Shared base activity that handles two system callbacks for its subclasses: the result of a
 * folder pick and the result of a storage permission request. A picked folder whose path contains
 * .Statuses gets a persistent read grant and its URI string is stored in StatusPrefs, where other
 * code can read it back; any other folder gets a toast. When permissions are denied, the user is
 * sent to this app's settings page. onCreate only shows a default layout, which subclasses such as
 * MainActivity replace with their own.
 */
package com.example.statussaver.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import app.databinding.CoordinatorScreenBinding
import androidx.appcompat.app.AppCompatActivity
import app.statussaver.ActionConfig
import app.statussaver.StatusPrefs
import utils.ActivityUtils

open class BaseActivity : AppCompatActivity(){

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only request code 2233 with RESULT_OK is handled; a cancelled pick or any other code
            // just logs.
            if (requestCode == 2233 && resultCode == RESULT_OK) {
                Log.d(ActionConfig.TAG, "on activity Result")
                val treeUri: Uri? = data?.data
                if (treeUri != null) {
                    Log.d(ActionConfig.TAG, "Uri tree :$treeUri")
                    val modifiedPath = treeUri.path
                    if (modifiedPath != null && modifiedPath.contains(".Statuses")) { // user selected .Statuses folder
                        // Persisting the grant lets the stored tree URI stay readable after the
                        // app restarts; without it the saved URI would lose access.
                        contentResolver.takePersistableUriPermission(
                            treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )


                        // A path in the com.whatsapp.w4b folder is saved under businessKey. Every
                        // other accepted path is saved under whatsAppKey.
                        if (treeUri.path!=null && treeUri.path!!.contains("w4b")) {
                            val uriPath = treeUri.toString()
                            StatusPrefs.getPreferences(this).edit().putString(StatusPrefs.businessKey, uriPath).apply()
                        } else {
                            val uriPath = treeUri.toString()
                            StatusPrefs.getPreferences(this).edit().putString(StatusPrefs.whatsAppKey, uriPath).apply()
                        }

                    }
                    else {
                        Log.d(ActionConfig.TAG, "on activity Result allow media")
                        ActivityUtils.showToast(
                            this,
                            "Please Allow .Statuses Folder"
                        )
                    }
                }
            } else {
                Log.d(ActionConfig.TAG, "on activity Result else")
            }
        } catch (e: Exception) {
            // Any exception from the steps above, such as a failed permission grant, is logged and
            // otherwise ignored.
            Log.d(ActionConfig.TAG, "Exception on activity Result ")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CoordinatorScreenBinding.inflate(layoutInflater)
        setContentView(
            binding.root
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            if (requestCode== ActionConfig.PERMISSION_REQUEST ) {
                // Expects two results, matching the read and write storage permissions
                // MainActivity requests together; both must be granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ActivityUtils.showToast(
                        this ,
                        "Permission Granted"
                    )
                } else {
                    //not granted
                    ActivityUtils.showToast(
                        this,
                        "Permission is needed to access Save Status "
                    )
                        // Opens this app's system details screen so the user can grant the
                        // permission by hand; request code 101 is not handled in onActivityResult.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivityForResult(intent, 101)
                }

            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } catch (e: Exception) {
        }
    }

}
