package app.forms.binding

/**
 * The question adapters' names for the forms v2 bindings (the layout each binds is in
 * com.branelor.media.formsv2.details.DataBinderMapperImpl).
 */
typealias FormQuestionEmailItemBinding = QuestionTextBinding
typealias FormQuestionTextItemBinding = EmailInputImplBinding
typealias FormQuestionPhoneItemBinding = PhoneInputBinding
typealias FormQuestionEsignatureItemBinding = SignatureBinding
typealias FormQuestionFileUploadBinding = AttachmentsBinding
typealias FormQuestionMultipleOptionItemBinding = DropdownBinding
typealias FormQuestionSingleOptionItemBinding = DropdownFormBinding
typealias FormQuestionMultipleSelectItemBinding = QuestionOptionsBinding
typealias FormQuestionSingleSelectItemBinding = RadioSectionFormBinding
typealias FormQuestionScaleOptionItemBinding = SliderQuestionBinding
typealias FooterElementItemBinding = PrivacyPolicyImplBinding
typealias FormsAttachmentListItemBinding = AttachmentItemBinding
typealias MultipleOptionListItemBinding = CheckBoxItemBinding
typealias MultipleSelectionItemBinding = CardCheckBoxItemBinding

/** The time row is bound by DateTimeQuestionBinding (form_question_time_item), the date-time row by DateQuestionBindingImpl. */
typealias FormQuestionTimeItemBinding = DateTimeQuestionBinding
typealias FormQuestionDateTimeItemBinding = DateQuestionBindingImpl
