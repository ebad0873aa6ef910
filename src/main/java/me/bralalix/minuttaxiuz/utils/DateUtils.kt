package me.bralalix.minuttaxiuz.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" time.
 */
fun parseDateTime(dateTime: String): Date =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime)!!

/**
 * The same day at 00:00:00.000, so two times of one day compare equal.
 */
fun cleanTime(date: Date): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/**
 * The day header text, e.g. "17.12.2026".
 */
fun dateToString(time: Long): String =
    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(time))
