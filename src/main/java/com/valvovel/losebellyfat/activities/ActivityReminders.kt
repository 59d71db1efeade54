/*
 * Shows the alarms from AlarmViewModel in a vertical RecyclerView and lets the user add one
 * through the view model's time picker. onCreate inflates the binding first, then sets up the
 * toolbar and the list. The observer on viewModel.alarms passes each non-null list to the
 * AlarmAdapter and then updates the empty view. On Android 13 (TIRAMISU) and later, the add button
 * first requests POST_NOTIFICATIONS, and only a granted result opens the picker. Trophy events
 * from EventBus become a snackbar on the coordinator while the screen is resumed.
 */
package com.valvovel.losebellyfat.activities

import app.adapters.AlarmAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.progress.AlarmViewModel
import app.progress.BaseActivity
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.EmptyListScreenBinding
import app.dialog2.withPermissions
import event.TrophyAchievedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.GrantResult
import app.permission.Permission
import app.permission.requestPermissions
import app.ui.hide
import app.ui.show

class ActivityReminders : BaseActivity() {

    companion object Launcher {
        // Starts the screen directly, or through the given launcher when one is supplied
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, ActivityReminders::class.java)
            if (launcher == null) context.startActivity(intent) else launcher.launch(intent)
        }
    }

    private lateinit var binding: EmptyListScreenBinding
    /**
     * Obtained through viewModels(), so the adapter, the add button and the observer all share one
     * activity-scoped instance, which survives configuration changes.
     */
    private val viewModel: AlarmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before setupToolbar and setupRecyclerView run, because both
        // read its views, and reading the lateinit earlier throws.
        binding = EmptyListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
    }

    /**
     * EventBus calls this on the main thread, so the snackbar can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrophyAchieved(event: TrophyAchievedEvent) {
        // Only show the snackbar while the activity is in the foreground
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            WorkerTrophyCheck.showSnackbarDelayed(this, binding.coordinator)
        }
    }

    private fun setupRecyclerView() {
        binding.actionButton.setOnClickListener {
            // Before TIRAMISU, posting notifications needs no runtime grant, so the picker opens
            // at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestNotificationPermission()
            else viewModel.showTimePicker(supportFragmentManager)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@ActivityReminders,
                RecyclerView.VERTICAL,
                false
            )

            adapter = AlarmAdapter(viewModel)
            setHasFixedSize(true)
            setEmptyView(binding.emptyTitle)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling toward the end (positive dy) hides the add button; scrolling back,
                    // or a layout pass (zero dy), shows it.
                    binding.actionButton.apply { if (dy > 0) hide() else show() }
                }
            })

            // Observe alarms
            viewModel.alarms.observe(this@ActivityReminders) { alarms ->
                alarms?.let { (adapter as AlarmAdapter).setAlarms(it) }
                // Runs on every emission, null included, and only after setAlarms, so the adapter
                // already holds any new list.
                binding.recyclerView.updateEmptyState()
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setTitle(R.string.reminders)
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_cross)
            setNavigationOnClickListener { finish() }
        }
    }

    private fun requestNotificationPermission() {
        val rationale = withPermissions(R.layout.dialog_rationale) {
            addPermissionMessage(Permission.POST_NOTIFICATIONS, "")
        }

        requestPermissions(
            arrayOf(Permission.POST_NOTIFICATIONS),
            rationale = rationale
        ) { result ->
            when (result.getGrantResult(Permission.POST_NOTIFICATIONS)) {
                GrantResult.GRANTED -> viewModel.showTimePicker(supportFragmentManager)
                // Unlike PERMANENTLY_DENIED, this case only shows a toast asking to try again, and
                // the picker stays closed.
                GrantResult.DENIED -> {
                    Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_SHORT).show()
                }

                // Once the system no longer prompts, the only way left is the settings page that
                // the snackbar action opens.
                GrantResult.PERMANENTLY_DENIED -> showSettingsSnackbar()

                else -> {}
            }
        }

    }

    private fun showSettingsSnackbar() {
        Snackbar.make(
            binding.root,
            R.string.please_enable_notifications_in_your_settings,
            Snackbar.LENGTH_LONG
        ).setAction(R.string.settings) {
            // ACTION_APP_NOTIFICATION_SETTINGS, with EXTRA_APP_PACKAGE set to this app's
            // packageName, opens the notification settings page for this app.
            Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(this)
            }
        }.show()
    }
}
