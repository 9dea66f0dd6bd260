package com.lorvimex.controller.local.activity

import androidx.appcompat.app.AppCompatActivity

/** SKELETON: replaced by the real manual. */
class Manual : AppCompatActivity()
