/*
 * Opens a WhatsApp chat with a typed phone number and message. A country picker is tied to the
 * phone field to format and validate it, a text field shows a live character count, and
 * sendToWhatsApp checks the code, the number and its validity in turn before opening an
 * api.whatsapp.com send link in the WhatsApp package.
 */
package whatsapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activity.ActivityBindingFactory
import app.databinding.CountryPickerBinding
import app.dispatch.CallbackDispatcher
import app.statussaver.ActionConfig
import app.statussaver.ClickRouter
import com.example.statussaver.R
import java.net.URLEncoder
import utils.ActivityUtils

class WhatsAppFragment : Fragment() {
    /**
     * The lazy delegate builds the binding on first use in onCreateView and then returns that same
     * instance whenever the view is created again.
     */
    val binding: CountryPickerBinding by lazy(ActivityBindingFactory(this, 6))

    lateinit var countryCode: String

    /**
     * Starts false, so sendToWhatsApp refuses to send until something sets it true.
     */
    var validPhone = false

    /**
     * Fills the label from the character_length string resource using the current text length.
     */
    fun showCharCount(length: Int) {
        binding.labelText.text = resources.getString(
            R.string.character_length,
            length
        )
    }

    /** The flag icon's check found no network: says so. */
    fun showNoConnection() {
        ActivityUtils.showToast(context, getString(R.string.no_connection))
    }

    fun sendToWhatsApp() {
        try {
            val activity = context ?: return
            countryCode = binding.countryPicker.selectedCountryCode.toString()
            // The checks run in order and stop at the first failure, each with its own toast: no
            // code, then an empty number, then an invalid number.
            if (TextUtils.isEmpty(countryCode)) {
                ActivityUtils.showToast(activity, "Select Country Code")
            } else if (TextUtils.isEmpty(binding.phoneInput.text.toString())) {
                ActivityUtils.showToast(activity, "Please Enter Phone Number")
            } else if (!validPhone) {
                ActivityUtils.showToast(activity, "Not A Valid Phone Number")
            } else {
                try {
                    val message = binding.textInput.text.toString().trim()
                    val intent = Intent("android.intent.action.VIEW")
                    // Example: code 1, phone 12345 and text "hi there" give
                    // ...send?phone=112345&text=hi+there. URLEncoder turns spaces into +. Only the
                    // digits of the field are sent: the picker formats it as typed (201-555-0123).
                    val url =
                        "https://api.whatsapp.com/send?phone=$countryCode${
                            binding.phoneInput.text.toString().filter { it.isDigit() }
                        }&text=${
                            URLEncoder.encode(message, "UTF-8")
                        }"
                    intent.setPackage(ActionConfig.whatsAppPackage)
                    intent.data = Uri.parse(url)
                    val packageManager = this.context?.packageManager
                    // If no activity in the WhatsApp package can handle the link, a not-available
                    // toast is shown instead of starting it.
                    if (packageManager == null || intent.resolveActivity(activity.packageManager) == null) {
                        ActivityUtils.showToast(activity, getString(R.string.not_available))
                    } else {
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Registering the phone field lets the picker format and validate it; US is then
        // preselected so a country code exists before the user picks one.
        binding.countryPicker.registerCarrierNumberEditText(binding.phoneInput)
        binding.countryPicker.setCountryForNameCode("US")
        binding.countryPicker.setPhoneNumberValidityChangeListener(CallbackDispatcher(this, 10))
        binding.flagIcon.setOnClickListener(ClickRouter(this, 4))
        binding.sendLayout.setOnClickListener { sendToWhatsApp() }
        // Only onTextChanged acts, updating the count after every edit; showCharCount(0) below
        // sets the label before any typing.
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                showCharCount(charSequence.length)
            }
        })


        showCharCount(0)
    }
}
