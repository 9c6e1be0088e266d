package com.branelor.bralario.databinding

/** The sections menu helpers' name for the sections menu screen's binding. */
typealias SectionsMenuBinding = databinding.SectionsMenuFragmentBinding
