/*
 * Builds the reminder settings screen from a JSON array stored in preferences under "reminders".
 * Entries of type 20 and 22 are kept apart as the start and end reminders and the rest are sorted;
 * if either of the two is missing, a default pair is created and written back. The sorted
 * reminders followed by the two special ones go to a ReminderAdapter on a ListView with a footer
 * and empty view, the add button gets an AlarmTimeClickListener, and notification 0 is cleared.
 */
package app.base

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.core.ItemComparator
import app.model.AlarmTime
import app.settings2.AppPrefs
import app.ui.adapter.ReminderAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.json.JSONArray
import org.json.JSONException
import weightloss.loseweight.workout.fitness.R
import java.util.ArrayList

class ReminderFragment : BaseAdFragment() {
    @JvmField
    var lastUpdated: Long = 0
    @JvmField
    var reminder: AlarmTime? = null
    lateinit var reminders: ArrayList<AlarmTime>
    private lateinit var reminderList: ListView
    private lateinit var emptyView: View
    lateinit var adapter: ReminderAdapter
    private lateinit var addButton: FloatingActionButton
    private var startReminder: AlarmTime? = null
    private var endReminder: AlarmTime? = null

    override fun getLogTag(): String = "提醒设置界面"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val inflate = inflater.inflate(R.layout.fragment_reminder, null)
        addButton = inflate.findViewById(R.id.btn_add)!!
        reminderList = inflate.findViewById(R.id.reminder_list)!!
        emptyView = inflate.findViewById(R.id.reminder_list_empty_view)!!

        val string = AppPrefs.getStringValue(context, "reminders", "")
        reminders = ArrayList()
        //从本地存储提取数据
        if (string.contains("[")) {
            try {
                val jsonArray = JSONArray(string)
                for (i in 0 until jsonArray.length()) {
                    val alarmTime = AlarmTime(jsonArray.getJSONObject(i))
                    val type = alarmTime.type
                    if (type == 20) {
                        startReminder = alarmTime
                    } else if (type == 22) {
                        endReminder = alarmTime
                    } else {
                        reminders.add(alarmTime)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Sorting happens before the start and end reminders are appended, so those two always sit
        // last, in that order.
        reminders.sortWith(ItemComparator())

        //如果没有则创建一个默认提醒
        if (startReminder == null || endReminder == null) {

            startReminder = AlarmTime().apply {
                repeatDays.apply {
                    set(0, true)
                    set(1, true)
                    set(2, true)
                    set(3, true)
                    set(4, true)
                    set(5, true)
                    set(6, true)
                }
                selected = false
                type = 20
                hour = 8
                minute = 0
            }

            endReminder = AlarmTime().apply {
                repeatDays.apply {
                    set(0, true)
                    set(1, true)
                    set(2, true)
                    set(3, true)
                    set(4, true)
                    set(5, true)
                    set(6, true)
                }
                selected = false
                type = 22
                hour = 22
                minute = 0
            }

            // The saved array holds the other reminders read above and the new pair.
            val jsonArray = JSONArray()
            reminders.forEach { jsonArray.put(it.toJson()) }
            jsonArray.put(startReminder?.toJson())
            jsonArray.put(endReminder?.toJson())
            AppPrefs.saveString(context, "reminders", jsonArray.toString())
        }
        // Appended only after the save above, so the pair is not written twice; both are non-null
        // here, either read from storage or just created.
        reminders.apply {
            add(startReminder!!)
            add(endReminder!!)
        }

        adapter = ReminderAdapter(context, reminders, startReminder, endReminder)

        // The footer is added before the adapter is attached, the order ListView has required on
        // older platform versions.
        reminderList.apply {
            val footer = LayoutInflater.from(requireContext())
                .inflate(R.layout.reminder_list_footer, null)
            addFooterView(footer)
            // Inside apply a bare adapter names the ListView's own property, so the label is
            // needed to reach the fragment's ReminderAdapter.
            adapter = this@ReminderFragment.adapter
            setEmptyView(emptyView)
        }

        addButton.setOnClickListener(AlarmTimeClickListener(this))
        val notificationContext = requireContext()
        // Clears this app's notification with id 0 when the screen is built; any failure is only
        // logged.
        try {
            (notificationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadAd(activity, inflate, null)

        return inflate
    }

}
