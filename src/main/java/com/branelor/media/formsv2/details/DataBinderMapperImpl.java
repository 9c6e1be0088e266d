/*
 * Turns an inflated layout root into its generated binding object. Each layout resource id is
 * first translated through layoutIdLookup into a private code from 1 to 24. getDataBinder then
 * switches on that code, checks that the root view's tag names the same layout, and constructs the
 * binding class chosen by that case around the view. getLayoutId goes the other way, from a tag
 * string to a layout id, through LayoutCache. collectDependencies lists the further mappers that
 * are consulted alongside this one, while getDataBinder and getLayoutId answer null or 0 for
 * anything they cannot match.
 */
package com.branelor.media.formsv2.details;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import forms.ui.LayoutCache;

import java.util.ArrayList;
import java.util.List;

import app.forms.binding.AuthCodeBinding;
import app.forms.binding.AttachmentItemBinding;
import app.forms.binding.AttachmentsBinding;
import app.forms.binding.CardCheckBoxItemBinding;
import app.forms.binding.CheckBoxItemBinding;
import app.forms.binding.DateQuestionBindingImpl;
import app.forms.binding.DateTimeQuestionBinding;
import app.forms.binding.DropdownBinding;
import app.forms.binding.DropdownFormBinding;
import app.forms.binding.EmailInputImplBinding;
import app.forms.binding.FormEmptyItemBinding;
import app.forms.binding.FormQuestionDateItemBinding;
import app.forms.binding.FormSectionElementItemBinding2;
import app.forms.binding.FormV2DetailsFragmentBinding;
import app.forms.binding.OptOutNoticeBinding;
import app.forms.binding.PhoneInputBinding;
import app.forms.binding.PrivacyPolicyImplBinding;
import app.forms.binding.QuestionOptionsBinding;
import app.forms.binding.QuestionTextBinding;
import app.forms.binding.RadioButtonItemBinding;
import app.forms.binding.RadioOptionItemBinding;
import app.forms.binding.RadioSectionFormBinding;
import app.forms.binding.SignatureBinding;
import app.forms.binding.SliderQuestionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes for the switch in getDataBinder. They start at 1 because SparseIntArray.get
   * yields 0 for an id that was never put, so 0 has to mean "not one of these layouts". A new
   * layout needs a fresh code above 24, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT = 1;
  private static final int LAYOUT_ESIGNATUREEMAILVALIDATION = 2;
  private static final int LAYOUT_FOOTERELEMENTITEM = 3;
  private static final int LAYOUT_FORMEMPTYITEM = 4;
  private static final int LAYOUT_FORMQUESTIONDATEITEM = 5;
  private static final int LAYOUT_FORMQUESTIONDATETIMEITEM = 6;
  private static final int LAYOUT_FORMQUESTIONEMAILITEM = 7;
  private static final int LAYOUT_FORMQUESTIONESIGNATUREITEM = 8;
  private static final int LAYOUT_FORMQUESTIONFILEUPLOAD = 9;
  private static final int LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM = 10;
  private static final int LAYOUT_FORMQUESTIONMULTIPLESELECTITEM = 11;
  private static final int LAYOUT_FORMQUESTIONPHONEITEM = 12;
  private static final int LAYOUT_FORMQUESTIONSCALEOPTIONITEM = 13;
  private static final int LAYOUT_FORMQUESTIONSINGLEOPTIONITEM = 14;
  private static final int LAYOUT_FORMQUESTIONSINGLESELECTITEM = 15;
  private static final int LAYOUT_FORMQUESTIONTEXTITEM = 16;
  private static final int LAYOUT_FORMQUESTIONTIMEITEM = 17;
  private static final int LAYOUT_FORMSECTIONELEMENTITEM = 18;
  private static final int LAYOUT_FORMV2DETAILSFRAGMENT = 19;
  private static final int LAYOUT_FORMSATTACHMENTLISTITEM = 20;
  private static final int LAYOUT_MULTIPLEOPTIONLISTITEM = 21;
  private static final int LAYOUT_MULTIPLESELECTIONITEM = 22;
  private static final int LAYOUT_SINGLEOPTIONLISTITEM = 23;
  private static final int LAYOUT_SINGLESELECTIONITEM = 24;

  /**
   * Maps each layout resource id to one of the codes above. It is filled once in the static block
   * when the class loads, before any method can read it. It is public and mutable, so a later put
   * would change what getDataBinder recognises.
   */
  public static final SparseIntArray layoutIdLookup;

  static {
    // The initial capacity of 24 matches the number of puts below, so the array does not grow
    // while it is being filled.
    layoutIdLookup = new SparseIntArray(24);
    layoutIdLookup.put(R.layout.esignature_disclosure_agreement_fragment, LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT);
    layoutIdLookup.put(R.layout.esignature_email_validation, LAYOUT_ESIGNATUREEMAILVALIDATION);
    layoutIdLookup.put(R.layout.footer_element_item, LAYOUT_FOOTERELEMENTITEM);
    layoutIdLookup.put(R.layout.form_empty_item, LAYOUT_FORMEMPTYITEM);
    layoutIdLookup.put(R.layout.form_question_date_item, LAYOUT_FORMQUESTIONDATEITEM);
    layoutIdLookup.put(R.layout.form_question_date_time_item, LAYOUT_FORMQUESTIONDATETIMEITEM);
    layoutIdLookup.put(R.layout.form_question_email_item, LAYOUT_FORMQUESTIONEMAILITEM);
    layoutIdLookup.put(R.layout.form_question_esignature_item, LAYOUT_FORMQUESTIONESIGNATUREITEM);
    layoutIdLookup.put(R.layout.form_question_file_upload, LAYOUT_FORMQUESTIONFILEUPLOAD);
    layoutIdLookup.put(R.layout.form_question_multiple_option_item, LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM);
    layoutIdLookup.put(R.layout.form_question_multiple_select_item, LAYOUT_FORMQUESTIONMULTIPLESELECTITEM);
    layoutIdLookup.put(R.layout.form_question_phone_item, LAYOUT_FORMQUESTIONPHONEITEM);
    layoutIdLookup.put(R.layout.form_question_scale_option_item, LAYOUT_FORMQUESTIONSCALEOPTIONITEM);
    layoutIdLookup.put(R.layout.form_question_single_option_item, LAYOUT_FORMQUESTIONSINGLEOPTIONITEM);
    layoutIdLookup.put(R.layout.form_question_single_select_item, LAYOUT_FORMQUESTIONSINGLESELECTITEM);
    layoutIdLookup.put(R.layout.form_question_text_item, LAYOUT_FORMQUESTIONTEXTITEM);
    layoutIdLookup.put(R.layout.form_question_time_item, LAYOUT_FORMQUESTIONTIMEITEM);
    layoutIdLookup.put(R.layout.form_section_element_item, LAYOUT_FORMSECTIONELEMENTITEM);
    layoutIdLookup.put(R.layout.form_v2_details_fragment, LAYOUT_FORMV2DETAILSFRAGMENT);
    layoutIdLookup.put(R.layout.forms_attachment_list_item, LAYOUT_FORMSATTACHMENTLISTITEM);
    layoutIdLookup.put(R.layout.multiple_option_list_item, LAYOUT_MULTIPLEOPTIONLISTITEM);
    layoutIdLookup.put(R.layout.multiple_selection_item, LAYOUT_MULTIPLESELECTIONITEM);
    layoutIdLookup.put(R.layout.single_option_list_item, LAYOUT_SINGLEOPTIONLISTITEM);
    layoutIdLookup.put(R.layout.single_selection_item, LAYOUT_SINGLESELECTIONITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0, which skips the whole switch and ends in the null return.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every accepted layout is checked twice, once by the layout id passed in and once by the
      // tag on the root view. A view with no tag fails here with a RuntimeException before any
      // case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string of the form layout/<name>_0 and throws
      // IllegalArgumentException, quoting the received tag, for any other. Example: the id of
      // form_empty_item maps to code 4. A root tagged layout/form_empty_item_0 yields a
      // FormEmptyItemBinding, while one tagged layout/form_empty_item_1 throws. The binding class
      // for a layout is the one constructed in its case.
      switch(localizedLayoutId) {
        case  LAYOUT_ESIGNATUREDISCLOSUREAGREEMENTFRAGMENT: {
          if ("layout/esignature_disclosure_agreement_fragment_0".equals(tag)) {
            return new OptOutNoticeBinding(view);
          }
          throw new IllegalArgumentException("The tag for esignature_disclosure_agreement_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ESIGNATUREEMAILVALIDATION: {
          if ("layout/esignature_email_validation_0".equals(tag)) {
            return new AuthCodeBinding(view);
          }
          throw new IllegalArgumentException("The tag for esignature_email_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERELEMENTITEM: {
          if ("layout/footer_element_item_0".equals(tag)) {
            return new PrivacyPolicyImplBinding(view);
          }
          throw new IllegalArgumentException("The tag for footer_element_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMEMPTYITEM: {
          if ("layout/form_empty_item_0".equals(tag)) {
            return new FormEmptyItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONDATEITEM: {
          if ("layout/form_question_date_item_0".equals(tag)) {
            return new FormQuestionDateItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONDATETIMEITEM: {
          if ("layout/form_question_date_time_item_0".equals(tag)) {
            return new DateQuestionBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for form_question_date_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONEMAILITEM: {
          if ("layout/form_question_email_item_0".equals(tag)) {
            return new QuestionTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_email_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONESIGNATUREITEM: {
          if ("layout/form_question_esignature_item_0".equals(tag)) {
            return new SignatureBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_esignature_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONFILEUPLOAD: {
          if ("layout/form_question_file_upload_0".equals(tag)) {
            return new AttachmentsBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_file_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONMULTIPLEOPTIONITEM: {
          if ("layout/form_question_multiple_option_item_0".equals(tag)) {
            return new DropdownBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_multiple_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONMULTIPLESELECTITEM: {
          if ("layout/form_question_multiple_select_item_0".equals(tag)) {
            return new QuestionOptionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_multiple_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONPHONEITEM: {
          if ("layout/form_question_phone_item_0".equals(tag)) {
            return new PhoneInputBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_phone_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONSCALEOPTIONITEM: {
          if ("layout/form_question_scale_option_item_0".equals(tag)) {
            return new SliderQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_scale_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONSINGLEOPTIONITEM: {
          if ("layout/form_question_single_option_item_0".equals(tag)) {
            return new DropdownFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_single_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONSINGLESELECTITEM: {
          if ("layout/form_question_single_select_item_0".equals(tag)) {
            return new RadioSectionFormBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_single_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONTEXTITEM: {
          if ("layout/form_question_text_item_0".equals(tag)) {
            return new EmailInputImplBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMQUESTIONTIMEITEM: {
          if ("layout/form_question_time_item_0".equals(tag)) {
            return new DateTimeQuestionBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_question_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSECTIONELEMENTITEM: {
          if ("layout/form_section_element_item_0".equals(tag)) {
            return new FormSectionElementItemBinding2(view);
          }
          throw new IllegalArgumentException("The tag for form_section_element_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMV2DETAILSFRAGMENT: {
          if ("layout/form_v2_details_fragment_0".equals(tag)) {
            return new FormV2DetailsFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for form_v2_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMSATTACHMENTLISTITEM: {
          if ("layout/forms_attachment_list_item_0".equals(tag)) {
            return new AttachmentItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for forms_attachment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEOPTIONLISTITEM: {
          if ("layout/multiple_option_list_item_0".equals(tag)) {
            return new CheckBoxItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for multiple_option_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLESELECTIONITEM: {
          if ("layout/multiple_selection_item_0".equals(tag)) {
            return new CardCheckBoxItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for multiple_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEOPTIONLISTITEM: {
          if ("layout/single_option_list_item_0".equals(tag)) {
            return new RadioButtonItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for single_option_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLESELECTIONITEM: {
          if ("layout/single_selection_item_0".equals(tag)) {
            // Unlike the other cases, this one builds the binding by hand. mapViews collects the
            // layout's views, and element 0 is cast to MaterialRadioButton, so the first mapped
            // view must be of that type or the cast throws ClassCastException.
            RadioOptionItemBinding binding = new RadioOptionItemBinding(view, (MaterialRadioButton) RadioOptionItemBinding.mapViews(view)[0]);
            binding.mDirtyFlags = -1L;
            // The radio button's own tag is cleared, and the binding is stored on the root view
            // under the dataBinding id so it can later be found from the view.
            binding.radioButton.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // Marks every binding dirty and schedules the first rebind
            synchronized (binding) {
              binding.mDirtyFlags = 4L;
            }
            // invalidateAll requests a fresh bind of the whole layout, and the binding is returned
            // only after that request is made.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for single_selection_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from layoutIdLookup, because every matched case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant. With an empty array it returns null. Otherwise it only checks that the
   * first view of a known layout carries a tag, throwing if not, and then returns null, so none of
   * these layouts get a binding through this path.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag that LayoutCache does not know.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is checked before unboxing, because auto-unboxing a null would throw
    // NullPointerException.
    Integer tmpVal = LayoutCache.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // The form detail layouts bind no variables, so this mapper names no BR ids.
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns a new list on each call holding three further mappers: the data binding library's base
   * adapters mapper and one each from the attachments and core UI packages. The data binding
   * framework consults these alongside this mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.branelor.attachments.DataBinderMapperImpl());
    result.add(new com.branelor.core.ui.DataBinderMapperImpl());
    return result;
  }
}
